/*
 * Builds and opens a Room database with four tables (history_docs, saved_docs,
 * notification_frequency and push_docs) and hands out one lazily created DAO for each.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema. Its open step stores the database and starts the invalidation tracker, which watches the
 * same four table names listed in createInvalidationTracker. clearAllTables empties those tables
 * in one transaction and then compacts the file. The four DAO getters share this instance as their
 * lock, and each caches its DAO in a volatile field, so every caller gets the same DAO object
 * after the first call.
 */
package com.renteto.common.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.renteto.feature.push.frequency.NotificationFrequencyDao
import com.renteto.feature.push.frequency.NotificationFrequencyDao_Impl
import pushdocs.PushDocDaoImpl
import readhistory.ReadHistoryDaoImpl
import melritro.PushDocDao
import melritro.ReadHistoryDao
import melritro.SavedDocDao
import melritro.SavedDocDaoImpl

/**
 * The table set must stay in step across createInvalidationTracker, clearAllTables,
 * createAllTables, dropAllTables and onValidateSchema, so adding or renaming a table means editing
 * each of them.
 */
class DalnelinDatabase_Impl : DalnelinDatabase() {

    @Volatile
    var readHistoryDaoImpl: ReadHistoryDaoImpl? = null

    /**
     * Same lazy, volatile cache as readHistoryDaoImpl, filled by savedDocDao.
     */
    @Volatile
    var savedDocDaoImpl: SavedDocDaoImpl? = null

    /**
     * Same lazy, volatile cache, filled by pushDocDao.
     */
    @Volatile
    var pushDocDaoImpl: PushDocDaoImpl? = null

    /**
     * Same lazy, volatile cache, filled by getNotificationFrequencyDao.
     */
    @Volatile
    var notificationFrequencyDaoImpl: NotificationFrequencyDao_Impl? = null

    /**
     * The two empty maps register no shadow tables and no view-to-table mappings, so only the four
     * names passed here are tracked; changes to a table left out of this list are not reported to
     * observers.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(this,
            HashMap(0),
            HashMap(0),
            "history_docs",
            "saved_docs",
            "notification_frequency",
            "push_docs")
    }

    override fun clearAllTables() {
        // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM all
        // block on disk I/O.
        super.assertNotMainThread()
        // The writable connection is fetched before the transaction starts, so the finally block
        // can still checkpoint and vacuum with it even if a delete throws.
        val db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The four deletes share one transaction: either every table is emptied, or a throwing
            // statement skips setTransactionSuccessful and endTransaction rolls all of them back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `history_docs`")
            db.execSQL("DELETE FROM `saved_docs`")
            db.execSQL("DELETE FROM `notification_frequency`")
            db.execSQL("DELETE FROM `push_docs`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached.
            super.endTransaction()
            // A full WAL checkpoint copies logged pages into the main file before compaction. The
            // cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction leaves it open, and the compaction is skipped rather than failing.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Builds the SupportSQLiteOpenHelper behind every connection. The RoomOpenHelper callback
     * compares the stored identity hash with the expected one when the file opens, and routes
     * creation, migration and validation through the delegate passed to it.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // the two trailing arguments are the schema identity hash and the legacy hash
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(46) {
                // Runs on a fresh file. IF NOT EXISTS keeps a repeated call from failing on tables
                // already present. Column names, types and NOT NULL flags here must match
                // onValidateSchema exactly, or validation reports a mismatch.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // history_docs has 17 columns. It names its card column card where saved_docs
                    // and push_docs use card_json, and it lists dtype before ctype.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `history_docs` (`_id` INTEGER PRIMARY KEY"
                            + " AUTOINCREMENT, `docid` TEXT, `comment_count` INTEGER NOT NULL, `title`"
                            + " TEXT, `date` TEXT, `source` TEXT, `like_count` INTEGER NOT NULL,"
                            + " `is_like` INTEGER NOT NULL, `image` TEXT, `createTime` TEXT,"
                            + " `mediaType` TEXT, `url` TEXT, `amp` TEXT, `dtype` INTEGER NOT NULL,"
                            + " `ctype` TEXT, `card` TEXT, `cmtDisabled` INTEGER NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `saved_docs` (`_id` INTEGER PRIMARY KEY"
                            + " AUTOINCREMENT, `docid` TEXT, `comment_count` INTEGER NOT NULL, `title`"
                            + " TEXT, `date` TEXT, `source` TEXT, `like_count` INTEGER NOT NULL,"
                            + " `is_like` INTEGER NOT NULL, `image` TEXT, `createTime` TEXT,"
                            + " `mediaType` TEXT, `url` TEXT, `amp` TEXT, `ctype` TEXT, `card_json` TEXT,"
                            + " `dtype` INTEGER NOT NULL, `cmtDisabled` INTEGER NOT NULL)")
                    // notification_frequency is keyed by the text reason rather than an
                    // autoincrement id, so at most one row per reason can exist.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `notification_frequency` (`reason` TEXT NOT"
                            + " NULL, `total` INTEGER NOT NULL, `last_time` INTEGER NOT NULL,"
                            + " PRIMARY KEY(`reason`))")
                    // push_docs has 22 columns. Apart from _id, enable_hybrid and mp_full_article
                    // are its only nullable integer columns; every other integer column is NOT
                    // NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `push_docs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " `docid` TEXT, `viewType` TEXT, `comment_count` INTEGER NOT NULL,"
                            + " `title` TEXT, `content` TEXT, `enable_hybrid` INTEGER,"
                            + " `mp_full_article` INTEGER, `more_section_offset` INTEGER NOT NULL,"
                            + " `date` TEXT, `source` TEXT, `like_count` INTEGER NOT NULL, `is_like`"
                            + " INTEGER NOT NULL, `image` TEXT, `createTime` TEXT, `mediaType` TEXT,"
                            + " `url` TEXT, `amp` TEXT, `ctype` TEXT, `card_json` TEXT, `dtype` INTEGER"
                            + " NOT NULL, `cmtDisabled` INTEGER NOT NULL)")
                    // room_master_table keeps the schema identity hash in a single row with id 42.
                    // The hash inserted must equal the identity hash passed to RoomOpenHelper
                    // below, or the next open treats the schema as changed.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                            + "identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                            + " '7c7a33fa0c1c6bb7c1d57ba743936ae7')")
                }

                // Reached on destructive migration. All four tables are dropped first, and each
                // registered callback's onDestructiveMigration is then called in list order with
                // the emptied database.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `history_docs`")
                    db.execSQL("DROP TABLE IF EXISTS `saved_docs`")
                    db.execSQL("DROP TABLE IF EXISTS `notification_frequency`")
                    db.execSQL("DROP TABLE IF EXISTS `push_docs`")
                    // mCallbacks is null when none were registered, so each callback loop is
                    // guarded. The loop indexes over a size read once before it starts.
                    if (this@DalnelinDatabase_Impl.mCallbacks != null) {
                        val _size: Int = this@DalnelinDatabase_Impl.mCallbacks!!.size
                        for (_i: Int in 0 until _size) {
                            this@DalnelinDatabase_Impl.mCallbacks!!.get(_i).onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables on a new file, so registered callbacks already see
                // the four tables.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (this@DalnelinDatabase_Impl.mCallbacks != null) {
                        val _size: Int = this@DalnelinDatabase_Impl.mCallbacks!!.size
                        for (_i: Int in 0 until _size) {
                            this@DalnelinDatabase_Impl.mCallbacks!!.get(_i).onCreate(db)
                        }
                    }
                }

                // The database must be stored and the invalidation tracker set up before user
                // callbacks run. A callback that queries or writes through this database then
                // finds tracking ready.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    this@DalnelinDatabase_Impl.mDatabase = db
                    this@DalnelinDatabase_Impl.internalInitInvalidationTracker(db)
                    if (this@DalnelinDatabase_Impl.mCallbacks != null) {
                        val _size: Int = this@DalnelinDatabase_Impl.mCallbacks!!.size
                        for (_i: Int in 0 until _size) {
                            this@DalnelinDatabase_Impl.mCallbacks!!.get(_i).onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Clears FTS sync triggers before migrations run; onPostMigrate below has
                    // nothing to restore.
                    dropFtsSyncTriggers(db)
                }

                public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Checks tables in the order history_docs, saved_docs, notification_frequency,
                // push_docs and returns at the first mismatch, so a broken history_docs hides any
                // problem in later tables. Each failure message names the table and its entity
                // class, then prints the Expected and Found TableInfo.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Each Column gives the name, the SQL type, whether NOT NULL is required, and
                    // its position in the primary key (0 when not part of it). Example:
                    // comment_count is INTEGER NOT NULL in createAllTables, so it is built with
                    // true, and an on-disk table where it is nullable compares unequal.
                    val _columnsReadHistoryDoc: MutableMap<String, TableInfo.Column> = HashMap(17)
                    // _id sits at primary key position 1 but is not flagged NOT NULL, which
                    // matches INTEGER PRIMARY KEY AUTOINCREMENT with no explicit constraint.
                    _columnsReadHistoryDoc.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, 1))
                    _columnsReadHistoryDoc.put("docid", TableInfo.Column("docid", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("comment_count",
                        TableInfo.Column("comment_count", "INTEGER", true, 0, null, 1))
                    _columnsReadHistoryDoc.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("source",
                        TableInfo.Column("source", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("like_count",
                        TableInfo.Column("like_count", "INTEGER", true, 0, null, 1))
                    _columnsReadHistoryDoc.put("is_like",
                        TableInfo.Column("is_like", "INTEGER", true, 0, null, 1))
                    _columnsReadHistoryDoc.put("image",
                        TableInfo.Column("image", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("createTime",
                        TableInfo.Column("createTime", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("mediaType",
                        TableInfo.Column("mediaType", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("amp", TableInfo.Column("amp", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("dtype",
                        TableInfo.Column("dtype", "INTEGER", true, 0, null, 1))
                    _columnsReadHistoryDoc.put("ctype",
                        TableInfo.Column("ctype", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("card", TableInfo.Column("card", "TEXT", false, 0, null, 1))
                    _columnsReadHistoryDoc.put("cmtDisabled",
                        TableInfo.Column("cmtDisabled", "INTEGER", true, 0, null, 1))
                    // No foreign keys or indices are expected, so an index added to this table on
                    // disk also makes it compare unequal.
                    val _foreignKeysReadHistoryDoc: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesReadHistoryDoc: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoReadHistoryDoc: TableInfo = TableInfo("history_docs",
                        _columnsReadHistoryDoc,
                        _foreignKeysReadHistoryDoc,
                        _indicesReadHistoryDoc)
                    // Columns are compared as a name-keyed map. Equality depends on names and
                    // column definitions, not on the order columns appear in CREATE TABLE.
                    val _existingReadHistoryDoc: TableInfo = TableInfo.read(db, "history_docs")
                    if (!_infoReadHistoryDoc.equals(_existingReadHistoryDoc)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "history_docs(com.renteto.common.db.ReadHistoryDoc).\n"
                                    + " Expected:\n"
                                    + _infoReadHistoryDoc
                                    + "\n"
                                    + " Found:\n"
                                    + _existingReadHistoryDoc)
                    }
                    // saved_docs has the same 17 columns as history_docs, except that card is
                    // named card_json.
                    val _columnsSavedDoc: MutableMap<String, TableInfo.Column> = HashMap(17)
                    _columnsSavedDoc.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, 1))
                    _columnsSavedDoc.put("docid", TableInfo.Column("docid", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("comment_count",
                        TableInfo.Column("comment_count", "INTEGER", true, 0, null, 1))
                    _columnsSavedDoc.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("like_count",
                        TableInfo.Column("like_count", "INTEGER", true, 0, null, 1))
                    _columnsSavedDoc.put("is_like",
                        TableInfo.Column("is_like", "INTEGER", true, 0, null, 1))
                    _columnsSavedDoc.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("createTime",
                        TableInfo.Column("createTime", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("mediaType",
                        TableInfo.Column("mediaType", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("amp", TableInfo.Column("amp", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("ctype", TableInfo.Column("ctype", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("card_json",
                        TableInfo.Column("card_json", "TEXT", false, 0, null, 1))
                    _columnsSavedDoc.put("dtype", TableInfo.Column("dtype", "INTEGER", true, 0, null, 1))
                    _columnsSavedDoc.put("cmtDisabled",
                        TableInfo.Column("cmtDisabled", "INTEGER", true, 0, null, 1))
                    val _foreignKeysSavedDoc: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSavedDoc: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoSavedDoc: TableInfo = TableInfo("saved_docs", _columnsSavedDoc,
                        _foreignKeysSavedDoc, _indicesSavedDoc)
                    val _existingSavedDoc: TableInfo = TableInfo.read(db, "saved_docs")
                    if (!_infoSavedDoc.equals(_existingSavedDoc)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "saved_docs(com.renteto.common.db.SavedDoc).\n"
                                    + " Expected:\n"
                                    + _infoSavedDoc
                                    + "\n"
                                    + " Found:\n"
                                    + _existingSavedDoc)
                    }
                    // reason is NOT NULL with primary key position 1, matching PRIMARY
                    // KEY(`reason`) in createAllTables.
                    val _columnsNotificationFrequency: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsNotificationFrequency.put("reason",
                        TableInfo.Column("reason", "TEXT", true, 1, null, 1))
                    _columnsNotificationFrequency.put("total",
                        TableInfo.Column("total", "INTEGER", true, 0, null, 1))
                    _columnsNotificationFrequency.put("last_time",
                        TableInfo.Column("last_time", "INTEGER", true, 0, null, 1))
                    val _foreignKeysNotificationFrequency: MutableSet<TableInfo.ForeignKey> =
                        HashSet(0)
                    val _indicesNotificationFrequency: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoNotificationFrequency: TableInfo = TableInfo("notification_frequency",
                        _columnsNotificationFrequency, _foreignKeysNotificationFrequency,
                        _indicesNotificationFrequency)
                    val _existingNotificationFrequency: TableInfo = TableInfo.read(db,
                        "notification_frequency")
                    if (!_infoNotificationFrequency.equals(_existingNotificationFrequency)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "notification_frequency(com.renteto.feature.push.frequency.NotificationFrequency).\n"
                                    + " Expected:\n"
                                    + _infoNotificationFrequency
                                    + "\n"
                                    + " Found:\n"
                                    + _existingNotificationFrequency)
                    }
                    // The capacity of 22 matches push_docs' column count. The HashMap sizes are
                    // only capacity hints and do not cap the map.
                    val _columnsPushDoc: MutableMap<String, TableInfo.Column> = HashMap(22)
                    _columnsPushDoc.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, 1))
                    _columnsPushDoc.put("docid", TableInfo.Column("docid", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("viewType",
                        TableInfo.Column("viewType", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("comment_count",
                        TableInfo.Column("comment_count", "INTEGER", true, 0, null, 1))
                    _columnsPushDoc.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("enable_hybrid",
                        TableInfo.Column("enable_hybrid", "INTEGER", false, 0, null, 1))
                    _columnsPushDoc.put("mp_full_article",
                        TableInfo.Column("mp_full_article", "INTEGER", false, 0, null, 1))
                    _columnsPushDoc.put("more_section_offset",
                        TableInfo.Column("more_section_offset", "INTEGER", true, 0, null, 1))
                    _columnsPushDoc.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("like_count",
                        TableInfo.Column("like_count", "INTEGER", true, 0, null, 1))
                    _columnsPushDoc.put("is_like",
                        TableInfo.Column("is_like", "INTEGER", true, 0, null, 1))
                    _columnsPushDoc.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("createTime",
                        TableInfo.Column("createTime", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("mediaType",
                        TableInfo.Column("mediaType", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("amp", TableInfo.Column("amp", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("ctype", TableInfo.Column("ctype", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("card_json",
                        TableInfo.Column("card_json", "TEXT", false, 0, null, 1))
                    _columnsPushDoc.put("dtype", TableInfo.Column("dtype", "INTEGER", true, 0, null, 1))
                    _columnsPushDoc.put("cmtDisabled",
                        TableInfo.Column("cmtDisabled", "INTEGER", true, 0, null, 1))
                    val _foreignKeysPushDoc: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesPushDoc: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoPushDoc: TableInfo = TableInfo("push_docs", _columnsPushDoc,
                        _foreignKeysPushDoc, _indicesPushDoc)
                    val _existingPushDoc: TableInfo = TableInfo.read(db, "push_docs")
                    if (!_infoPushDoc.equals(_existingPushDoc)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "push_docs(com.renteto.common.db.PushDoc).\n"
                                    + " Expected:\n"
                                    + _infoPushDoc
                                    + "\n"
                                    + " Found:\n"
                                    + _existingPushDoc)
                    }
                    // Reached only when all four tables matched their expected shape.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "7c7a33fa0c1c6bb7c1d57ba743936ae7",
            "0dc476cf2587530ca77f77b12dbc5be4")
        // The helper opens the file under config.name with the RoomOpenHelper as callback, so
        // every create, upgrade, downgrade or open of that file goes through the delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration
            .builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        // The factory carried by the configuration picks the concrete SQLite implementation; this
        // method only supplies the configuration.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto migrations are declared, so upgrades never come from this list.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = emptyList<Migration>()

    /**
     * Tells Room which type converters each DAO needs. Only NotificationFrequencyDao lists any,
     * and its list comes from NotificationFrequencyDao_Impl.getRequiredConverters.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ReadHistoryDao::class.java, emptyList())
        _typeConvertersMap.put(SavedDocDao::class.java, emptyList())
        _typeConvertersMap.put(PushDocDao::class.java, emptyList())
        _typeConvertersMap.put(NotificationFrequencyDao::class.java,
            NotificationFrequencyDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Empty, matching getAutoMigrations, which declares nothing that could need a spec.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path. The
     * second null check inside synchronized(this) stops two threads that both saw null from
     * building two instances, and each DAO is constructed with this database.
     */
    public override fun readHistoryDao(): ReadHistoryDao {
        if (readHistoryDaoImpl != null) {
            return readHistoryDaoImpl!!
        } else {
            synchronized(this) {
                if (readHistoryDaoImpl == null) {
                    readHistoryDaoImpl = ReadHistoryDaoImpl(this)
                }
                return readHistoryDaoImpl!!
            }
        }
    }

    /**
     * Same pattern as readHistoryDao. The lock is this database and is shared by all four getters,
     * so creating one DAO briefly blocks creation of another.
     */
    public override fun savedDocDao(): SavedDocDao {
        if (savedDocDaoImpl != null) {
            return savedDocDaoImpl!!
        } else {
            synchronized(this) {
                if (savedDocDaoImpl == null) {
                    savedDocDaoImpl = SavedDocDaoImpl(this)
                }
                return savedDocDaoImpl!!
            }
        }
    }

    /**
     * Same double-checked creation on the shared lock, caching into pushDocDaoImpl.
     */
    public override fun pushDocDao(): PushDocDao {
        if (pushDocDaoImpl != null) {
            return pushDocDaoImpl!!
        } else {
            synchronized(this) {
                if (pushDocDaoImpl == null) {
                    pushDocDaoImpl = PushDocDaoImpl(this)
                }
                return pushDocDaoImpl!!
            }
        }
    }

    /**
     * Same double-checked creation on the shared lock, caching into notificationFrequencyDaoImpl.
     */
    public override fun getNotificationFrequencyDao(): NotificationFrequencyDao {
        if (notificationFrequencyDaoImpl != null) {
            return notificationFrequencyDaoImpl!!
        } else {
            synchronized(this) {
                if (notificationFrequencyDaoImpl == null) {
                    notificationFrequencyDaoImpl = NotificationFrequencyDao_Impl(this)
                }
                return notificationFrequencyDaoImpl!!
            }
        }
    }
}
