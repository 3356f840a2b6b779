package melritro;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumns;
import dbutil.DbQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the newest-ten query into a list of SavedDoc each time the observed table changes.
 */
public final class RecentDocsCallable implements Callable {
    public RecentDocsCallable(SavedDocDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final SavedDocDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        // Runs on whatever thread the invalidation tracker uses and may be called many times with
        // the same query.
        Cursor cursor = DbQuery.query(dao.database, query);

        List<SavedDoc> docs;

        try {
            // Columns are looked up by name rather than position, so the mapping survives a change
            // in SELECT column order.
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

            // Presizing to the row count avoids regrowth; an empty table yields an empty list,
            // never null.
            docs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SavedDoc doc = new SavedDoc();
                // Nullable columns are checked first, because getLong and getString on NULL would
                // give 0 or null inconsistently.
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

                // Non-null int fields read NULL as 0 through getInt.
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
            // Closed in finally so a mapping exception does not leak the cursor.
            cursor.close();
        }

        return docs;
    }

    // The query is reused on every re-run, so it is only released when this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
