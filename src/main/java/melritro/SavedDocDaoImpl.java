package melritro;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.w_2;

import com.renteto.common.db.DalnelinDatabase_Impl;

import dbutil.CursorColumns;
import dbutil.DbQuery;
import sqlite.SqlStatement;

/**
 * Room DAO for saved_docs; each write runs in its own transaction and the shared statements are
 * reused per instance.
 */
public final class SavedDocDaoImpl implements SavedDocDao {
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
        // One-shot query, released in finally after reading, unlike the observed queries.
        RoomSQLiteQuery query = RoomSQLiteQuery.q(0, "SELECT docid FROM saved_docs");
        this.database.assertNotSuspendingTransaction();

        String[] result;

        Cursor cursor = DbQuery.query(this.database, query);

        try {
            // Sized from getCount, so each row fills one slot; a NULL docid leaves a null entry.
            result = new String[cursor.getCount()];

            int index = 0;
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    result[index] = null;
                    index++;
                } else {
                    result[index] = cursor.getString(0);
                    index++;
                }
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final w_2 observeRecentDocs() {
        // createTime is compared as text, so DESC ordering is only chronological if the stored
        // strings sort that way.
        RoomSQLiteQuery query = RoomSQLiteQuery.q(0, "SELECT * FROM saved_docs ORDER BY createTime DESC LIMIT 10");
        // The callable re-runs whenever saved_docs is invalidated, which is why it keeps and
        // reuses the query.
        return this.database.getInvalidationTracker().b(new String[]{"saved_docs"}, new RecentDocsCallable(this, query));
    }

    @Override
    public final void deleteByDocId(String docId) {
        this.database.assertNotSuspendingTransaction();

        SharedSQLiteStatement deleteByDocIdAdapter = this.deleteByDocIdAdapter;

        // The acquired statement must be handed back through release in finally or it stays held.
        SqlStatement supportSqLiteStatement = deleteByDocIdAdapter.acquire();
        // Binding NULL makes docid = ? match nothing, since NULL never compares equal.
        if (docId == null) {
            supportSqLiteStatement.bindNull(1);
        } else {
            supportSqLiteStatement.bindString(1, docId);
        }

        this.database.beginTransaction();

        try {
            supportSqLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the statement is not reused while the transaction
            // is still open.
            deleteByDocIdAdapter.release(supportSqLiteStatement);
        }
    }

    @Override
    public final w_2 observeOlderDocs(String createTime) {
        // <= includes the boundary row, so a caller paging by the last createTime sees that row
        // again.
        RoomSQLiteQuery query = RoomSQLiteQuery.q(1, "SELECT * FROM saved_docs WHERE createTime <= ? ORDER BY createTime DESC LIMIT 10");
        if (createTime == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, createTime);
        }
        return this.database.getInvalidationTracker().b(new String[]{"saved_docs"}, new OlderDocsCallable(this, query));
    }

    @Override
    public final void deleteById(Long id) {
        this.database.assertNotSuspendingTransaction();

        SharedSQLiteStatement deleteByIdAdapter = this.deleteByIdAdapter;

        SqlStatement supportSqLiteStatement = deleteByIdAdapter.acquire();

        // A null id binds NULL and _id=? then deletes nothing.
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

        // docid is not shown as unique; if several rows match, only the first one returned is
        // used.
        RoomSQLiteQuery query = RoomSQLiteQuery.q(1, "SELECT * FROM saved_docs where docid=?");

        if (docId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, docId);
        }
        this.database.assertNotSuspendingTransaction();

        Cursor cursor = DbQuery.query(this.database, query);

        try {
            int idIndex = CursorColumns.indexOf(cursor, "_id");
            int docIdIndex = CursorColumns.indexOf(cursor, "docid");
            int commentCountIndex = CursorColumns.indexOf(cursor, "comment_count");
            int titleIndex = CursorColumns.indexOf(cursor, "title");
            int dateIndex = CursorColumns.indexOf(cursor, "date");
            int sourceIndex = CursorColumns.indexOf(cursor, "source");
            int likeCountIndex = CursorColumns.indexOf(cursor, "like_count");
            int isLikeIndex = CursorColumns.indexOf(cursor, "is_like");
            int imageIndex = CursorColumns.indexOf(cursor, "image");
            int createTimeIndex = CursorColumns.indexOf(cursor, "createTime");
            int mediaTypeIndex = CursorColumns.indexOf(cursor, "mediaType");
            int urlIndex = CursorColumns.indexOf(cursor, "url");
            int ampIndex = CursorColumns.indexOf(cursor, "amp");
            int ctypeIndex = CursorColumns.indexOf(cursor, "ctype");
            int cardJsonIndex = CursorColumns.indexOf(cursor, "card_json");
            int dtypeIndex = CursorColumns.indexOf(cursor, "dtype");
            int cmtDisabledIndex = CursorColumns.indexOf(cursor, "cmtDisabled");

            // moveToFirst false means no match, and the method returns null.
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
            // Single-use query, so it is released as soon as the cursor is done.
            query.release();
        }
        return result;
    }

    @Override
    public final void insert(SavedDoc savedDoc) {
        this.database.assertNotSuspendingTransaction();
        // The transaction makes the insert-or-replace atomic and notifies observers of saved_docs
        // once it commits.
        this.database.beginTransaction();
        try {
            // A row with an existing _id is replaced rather than duplicated, per the adapter's OR
            // REPLACE.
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

        SqlStatement supportSqLiteStatement = deleteAllAdapter.acquire();

        this.database.beginTransaction();

        try {
            // Deletes every row; observers of saved_docs then re-run and emit empty lists.
            supportSqLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteAllAdapter.release(supportSqLiteStatement);
        }
    }
}
