/*
 * Writes a SavedDoc into saved_docs through Room's insertion adapter. createQuery supplies an
 * INSERT OR REPLACE with seventeen placeholders, and bind copies the entity's fields into them
 * each time the adapter inserts. The placeholder numbers in bind follow the column list in
 * createQuery, so adding or reordering a column means changing both together.
 */
package melritro;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedDocInsertAdapter extends EntityInsertionAdapter {
    public SavedDocInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Any object that is not a SavedDoc throws ClassCastException here, before anything is
        // bound.
        SavedDoc entity = (SavedDoc) object;
        Long id = entity.id;
        // A null id is bound as SQL NULL; the String fields below follow the same pattern, so a
        // null field is stored as NULL rather than skipped.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }

        String docId = entity.docId;
        if (docId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, docId);
        }

        // Int fields widen into bindLong with no null case; a commentCount of 5 binds 5 at
        // placeholder 3.
        statement.bindLong(3, entity.commentCount);

        String title = entity.title;
        if (title == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, title);
        }

        String date = entity.date;
        if (date == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, date);
        }

        String source = entity.source;
        if (source == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, source);
        }

        statement.bindLong(7, entity.likeCount);
        statement.bindLong(8, entity.isLike);

        String image = entity.image;
        if (image == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, image);
        }

        // createTime is the tenth column in the list, so it binds at index 10; the DAO's queries
        // order and filter by this value.
        String createTime = entity.createTime;
        if (createTime == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, createTime);
        }

        String mediaType = entity.mediaType;
        if (mediaType == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, mediaType);
        }

        String url = entity.url;
        if (url == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, url);
        }

        String amp = entity.amp;
        if (amp == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, amp);
        }

        String ctype = entity.ctype;
        if (ctype == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, ctype);
        }

        String cardJson = entity.cardJson;
        if (cardJson == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, cardJson);
        }

        statement.bindLong(16, entity.dtype);
        statement.bindLong(17, entity.cmtDisabled);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key be deleted and replaced
        // by the new one instead of aborting the insert.
        return "INSERT OR REPLACE INTO `saved_docs` (`_id`,`docid`,`comment_count`,`title`,`date`,`source`,`like_count`,`is_like`,`image`,`createTime`,`mediaType`,`url`,`amp`,`ctype`,`card_json`,`dtype`,`cmtDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
