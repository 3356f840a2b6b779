/*
 * Turns the saved_docs rows returned by a prepared Room query into a list of SavedDoc objects.
 * SavedDocDaoImpl.observeOlderDocs hands it a query with createTime already bound. The LiveData
 * built there calls call() again each time the saved_docs table is invalidated, so one query
 * object serves every run. Each run opens a cursor, resolves column positions by name, copies each
 * row into a new SavedDoc and closes the cursor before returning.
 */
package melritro;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OlderDocsCallable implements Callable {
    public OlderDocsCallable(SavedDocDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final SavedDocDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        // Runs against the DAO's database with the query bound at construction; false asks DBUtil
        // not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        List<SavedDoc> docs;

        try {
            // Positions are looked up by column name, so the column order of SELECT * does not
            // matter; a missing column throws, and the finally block still closes the cursor.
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

            // Sized to the row count; a query with no matches yields an empty list, never null.
            docs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SavedDoc doc = new SavedDoc();
                // The boxed and String fields check isNull first, so a NULL _id stays null rather
                // than becoming the number getLong would return.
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

                // Counts and flags are read straight into int fields without an isNull check; a
                // row with comment_count 3 gives commentCount 3.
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

                docs.add(doc);
            }
        } finally {
            // Closing in finally frees the cursor even if a column lookup or read throws, but the
            // query itself is kept for later runs.
            cursor.close();
        }

        // Returns a new list each run in the order the query produced, for example up to ten rows
        // with the newest createTime first for the query from observeOlderDocs.
        return docs;
    }

    // The query is reused on every re-run, so it is only released when this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
