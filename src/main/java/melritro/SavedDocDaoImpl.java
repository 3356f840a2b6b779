/*
 * Implements saved-document data access on a Room database: blocking reads, inserts and deletes,
 * plus two LiveData queries that re-run when saved_docs changes. The constructor builds one insert
 * adapter and three shared delete statements on the same database. Each write method acquires its
 * statement, runs it inside a transaction and releases it afterwards. Blocking reads release their
 * pooled RoomSQLiteQuery in a finally block, while the LiveData methods hand their query to a
 * callable that keeps it across re-runs.
 */
package melritro;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;

import com.renteto.common.db.DalnelinDatabase_Impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedDocDaoImpl implements SavedDocDao {
    /**
     * The statements are created once here and reused; each compiles its SQL on first acquire and
     * is shared by later calls.
     */
    public SavedDocDaoImpl(DalnelinDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SavedDocInsertAdapter(database);
        this.deleteAllAdapter = new DeleteAllDocsQuery(database);
        this.deleteByDocIdAdapter = new DeleteByDocIdQuery(database);
        this.deleteByIdAdapter = new DeleteByIdQuery(database);
    }

    public final DalnelinDatabase_Impl database;
    public final SavedDocInsertAdapter insertAdapter;
    public final DeleteAllDocsQuery deleteAllAdapter;
    public final DeleteByDocIdQuery deleteByDocIdAdapter;
    public final DeleteByIdQuery deleteByIdAdapter;

    @Override
    public final String[] getDocIds() {
        // The second argument is the number of bind arguments; this query takes none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT docid FROM saved_docs", 0);
        // Throws if called while a suspending transaction is active, before any query work starts.
        this.database.assertNotSuspendingTransaction();

        String[] result;

        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // The array is sized from the row count so each row fills one slot; with no saved docs
            // the result is an empty array.
            result = new String[cursor.getCount()];

            int index = 0;
            while (cursor.moveToNext()) {
                // A NULL docid still takes a slot, so the array length matches the row count.
                if (cursor.isNull(0)) {
                    result[index] = null;
                    index++;
                } else {
                    result[index] = cursor.getString(0);
                    index++;
                }
            }
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even if
            // reading throws.
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final LiveData observeRecentDocs() {
        // The query is not released here: RecentDocsCallable keeps it and reuses it each time the
        // LiveData re-runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_docs ORDER BY createTime DESC LIMIT 10", 0);
        // Listening on saved_docs means a change to that table triggers a new read of the ten rows
        // with the newest createTime.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"saved_docs"}, new RecentDocsCallable(this, query));
    }

    @Override
    public final void deleteByDocId(String docId) {
        this.database.assertNotSuspendingTransaction();

        SharedSQLiteStatement deleteByDocIdAdapter = this.deleteByDocIdAdapter;

        // acquire hands out the shared compiled statement, or a fresh one when that is already in
        // use, so it must be released in the finally block below.
        SupportSQLiteStatement supportSqLiteStatement = deleteByDocIdAdapter.acquire();
        // Binding NULL makes the condition docid = NULL, which SQL treats as unknown, so no row is
        // deleted.
        if (docId == null) {
            supportSqLiteStatement.bindNull(1);
        } else {
            supportSqLiteStatement.bindString(1, docId);
        }

        // setTransactionSuccessful runs only after the delete returns; if the delete throws,
        // endTransaction rolls the transaction back.
        this.database.beginTransaction();

        try {
            supportSqLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // The statement is released after the transaction ends, which returns it for reuse by
            // the next delete.
            this.database.endTransaction();
            deleteByDocIdAdapter.release(supportSqLiteStatement);
        }
    }

    @Override
    public final LiveData observeOlderDocs(String createTime) {
        // createTime is bound once here, so every later re-run of the LiveData uses this same
        // value; the <= comparison includes rows whose createTime equals it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_docs WHERE createTime <= ? ORDER BY createTime DESC LIMIT 10", 1);
        // A null createTime makes the comparison NULL for every row, so the LiveData delivers an
        // empty list.
        if (createTime == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, createTime);
        }
        // OlderDocsCallable takes over the query; releasing it here would return it to the pool
        // while re-runs still read from it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"saved_docs"}, new OlderDocsCallable(this, query));
    }

    @Override
    public final void deleteById(Long id) {
        this.database.assertNotSuspendingTransaction();

        SharedSQLiteStatement deleteByIdAdapter = this.deleteByIdAdapter;

        SupportSQLiteStatement supportSqLiteStatement = deleteByIdAdapter.acquire();

        // A null id binds NULL, and _id=NULL matches no row, so nothing is deleted.
        if (id == null) {
            supportSqLiteStatement.bindNull(1);
        } else {
            supportSqLiteStatement.bindLong(1, id);
        }

        this.database.beginTransaction();

        try {
            supportSqLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByIdAdapter.release(supportSqLiteStatement);
        }
    }

    @Override
    public final SavedDoc getDocByDocId(String docId) {
        SavedDoc result;

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_docs where docid=?", 1);

        // A null docId makes docid=NULL, which matches no row, so the method returns null.
        if (docId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, docId);
        }
        this.database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // Columns are looked up by name; a missing one throws, and the finally block still
            // closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int docIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docid");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int isLikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_like");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int ampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amp");
            int ctypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ctype");
            int cardJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "card_json");
            int dtypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dtype");
            int cmtDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cmtDisabled");

            // Only the first row is mapped: if several rows share the docid the rest are ignored,
            // and when no row matches the result is null.
            if (cursor.moveToFirst()) {
                SavedDoc doc = new SavedDoc();

                if (cursor.isNull(idIndex)) {
                    doc.id = null;
                } else {
                    doc.id = cursor.getLong(idIndex);
                }

                if (cursor.isNull(docIdIndex)) {
                    doc.docId = null;
                } else {
                    doc.docId = cursor.getString(docIdIndex);
                }

                doc.commentCount = cursor.getInt(commentCountIndex);
                if (cursor.isNull(titleIndex)) {
                    doc.title = null;
                } else {
                    doc.title = cursor.getString(titleIndex);
                }

                if (cursor.isNull(dateIndex)) {
                    doc.date = null;
                } else {
                    doc.date = cursor.getString(dateIndex);
                }

                if (cursor.isNull(sourceIndex)) {
                    doc.source = null;
                } else {
                    doc.source = cursor.getString(sourceIndex);
                }

                doc.likeCount = cursor.getInt(likeCountIndex);
                doc.isLike = cursor.getInt(isLikeIndex);

                if (cursor.isNull(imageIndex)) {
                    doc.image = null;
                } else {
                    doc.image = cursor.getString(imageIndex);
                }

                if (cursor.isNull(createTimeIndex)) {
                    doc.createTime = null;
                } else {
                    doc.createTime = cursor.getString(createTimeIndex);
                }

                if (cursor.isNull(mediaTypeIndex)) {
                    doc.mediaType = null;
                } else {
                    doc.mediaType = cursor.getString(mediaTypeIndex);
                }

                if (cursor.isNull(urlIndex)) {
                    doc.url = null;
                } else {
                    doc.url = cursor.getString(urlIndex);
                }

                if (cursor.isNull(ampIndex)) {
                    doc.amp = null;
                } else {
                    doc.amp = cursor.getString(ampIndex);
                }

                if (cursor.isNull(ctypeIndex)) {
                    doc.ctype = null;
                } else {
                    doc.ctype = cursor.getString(ctypeIndex);
                }

                if (cursor.isNull(cardJsonIndex)) {
                    doc.cardJson = null;
                } else {
                    doc.cardJson = cursor.getString(cardJsonIndex);
                }

                doc.dtype = cursor.getInt(dtypeIndex);
                doc.cmtDisabled = cursor.getInt(cmtDisabledIndex);

                result = doc;
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public final void insert(SavedDoc savedDoc) {
        this.database.assertNotSuspendingTransaction();
        // The insert adapter writes inside this transaction, so if the insert throws, the
        // transaction is never marked successful and endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE means a SavedDoc that clashes with an existing key replaces that
            // row instead of failing.
            insertAdapter.insert(savedDoc);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();

        SharedSQLiteStatement deleteAllAdapter = this.deleteAllAdapter;

        // There are no arguments to bind, so the statement goes straight from acquire into the
        // transaction.
        SupportSQLiteStatement supportSqLiteStatement = deleteAllAdapter.acquire();

        this.database.beginTransaction();

        try {
            supportSqLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteAllAdapter.release(supportSqLiteStatement);
        }
    }
}
