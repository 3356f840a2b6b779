package com.renteto.feature.search.magic.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.renteto.feature.search.magic.database.dao.RecentSearchDao
import com.renteto.feature.search.magic.database.dao.RecentSearchDao_Impl

class MagicSearchDatabase_Impl : MagicSearchDatabase() {

    @Volatile
    var recentSearchDaoImpl: RecentSearchDao_Impl? = null

    public override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(this, HashMap(0), HashMap(0), "recent_searches")
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `recent_searches`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // the two trailing arguments are the schema identity hash and the legacy hash
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // The same table and unique index MIGRATION_1_2 builds
                    db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER PRIMARY KEY"
                            + " AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL)")
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_searches_query` ON"
                            + " `recent_searches` (`query`)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                            + "identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                            + " '468aa64fd888cd1fc092fec987ff2706')")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `recent_searches`")
                    this@MagicSearchDatabase_Impl.mCallbacks?.forEach { it.onDestructiveMigration(db) }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    this@MagicSearchDatabase_Impl.mCallbacks?.forEach { it.onCreate(db) }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    this@MagicSearchDatabase_Impl.mDatabase = db
                    this@MagicSearchDatabase_Impl.internalInitInvalidationTracker(db)
                    this@MagicSearchDatabase_Impl.mCallbacks?.forEach { it.onOpen(db) }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // The table the file holds must match the entity, index included.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsRecentSearch: MutableMap<String, TableInfo.Column> = HashMap(2)
                    _columnsRecentSearch.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    _columnsRecentSearch.put("query", TableInfo.Column("query", "TEXT", true, 0, null, 1))
                    val _foreignKeysRecentSearch: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesRecentSearch: MutableSet<TableInfo.Index> = HashSet(1)
                    _indicesRecentSearch.add(TableInfo.Index("index_recent_searches_query", true,
                        listOf("query"), listOf("ASC")))
                    val _infoRecentSearch = TableInfo("recent_searches", _columnsRecentSearch,
                        _foreignKeysRecentSearch, _indicesRecentSearch)
                    val _existingRecentSearch: TableInfo = TableInfo.read(db, "recent_searches")
                    if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "recent_searches(com.renteto.feature.search.magic.database.entities.RecentSearch).\n"
                                    + " Expected:\n"
                                    + _infoRecentSearch
                                    + "\n"
                                    + " Found:\n"
                                    + _existingRecentSearch)
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "468aa64fd888cd1fc092fec987ff2706",
            "468aa64fd888cd1fc092fec987ff2706")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration
            .builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = emptyList<Migration>()

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(RecentSearchDao::class.java, RecentSearchDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    public override fun recentSearchDao(): RecentSearchDao {
        if (recentSearchDaoImpl != null) {
            return recentSearchDaoImpl!!
        } else {
            synchronized(this) {
                if (recentSearchDaoImpl == null) {
                    recentSearchDaoImpl = RecentSearchDao_Impl(this)
                }
                return recentSearchDaoImpl!!
            }
        }
    }
}
