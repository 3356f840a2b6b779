/*
 * Maps the rows of the ten-newest saved_docs query into a list of SavedDoc objects each time it is
 * called. SavedDocDaoImpl.observeRecentDocs creates it with a query that takes no arguments. It
 * wraps it in a LiveData that calls call() again whenever saved_docs is invalidated. A run opens a
 * cursor on the DAO's database, finds every column by name, copies each row into a fresh SavedDoc
 * and closes the cursor in a finally block, keeping the query for the next run.
 */
package melritro;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentDocsCallable implements Callable {
    public RecentDocsCallable(SavedDocDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final SavedDocDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        // Passing false and null asks DBUtil for an uncopied cursor with no cancellation signal;
        // the query has no bound arguments, so every run reads the same statement.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        List<SavedDoc> docs;

        try {
            // Column positions come from names, so a change in SELECT * column order is harmless,
            // but a renamed or dropped column throws here.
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

            // Presized from the row count, which this query caps at ten; an empty table yields an
            // empty list rather than null.
            docs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SavedDoc doc = new SavedDoc();
                // The isNull guard keeps a NULL _id as null in the boxed Long rather than a number
                // from getLong; the String columns get the same guard.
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

                // Int columns skip the null check: a stored comment_count of 7 simply becomes
                // commentCount 7.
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

                // dtype and cmtDisabled are copied as plain ints, so a stored 1 becomes 1, and
                // their meaning is left to callers.
                doc.dtype = cursor.getInt(dtypeIndex);
                doc.cmtDisabled = cursor.getInt(cmtDisabledIndex);

                docs.add(doc);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws; the query
            // stays open for the next invalidation.
            cursor.close();
        }

        // Rows come back in query order, newest createTime first, with at most ten entries.
        return docs;
    }

    // The query is reused on every re-run, so it is only released when this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
