package pushdocs;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renteto.common.db.PushDoc;

import melritro.PushDocDao;

/**
 * Room DAO for push_docs: an insert replaces a row with the same _id.
 */
public final class PushDocDaoImpl implements PushDocDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PushDoc> insertAdapter;

    public PushDocDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PushDoc>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PushDoc entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                bindText(statement, 2, entity.docId);
                bindText(statement, 3, entity.viewType);
                statement.bindLong(4, entity.commentCount);
                bindText(statement, 5, entity.title);
                bindText(statement, 6, entity.content);
                bindInteger(statement, 7, entity.enableHybrid);
                bindInteger(statement, 8, entity.mpFullArticle);
                statement.bindLong(9, entity.moreSectionOffset);
                bindText(statement, 10, entity.date);
                bindText(statement, 11, entity.source);
                statement.bindLong(12, entity.likeCount);
                statement.bindLong(13, entity.isLike);
                bindText(statement, 14, entity.image);
                bindText(statement, 15, entity.createTime);
                bindText(statement, 16, entity.mediaType);
                bindText(statement, 17, entity.url);
                bindText(statement, 18, entity.amp);
                bindText(statement, 19, entity.ctype);
                bindText(statement, 20, entity.cardJson);
                statement.bindLong(21, entity.dtype);
                statement.bindLong(22, entity.cmtDisabled);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `push_docs` (`_id`,`docid`,`viewType`,`comment_count`,`title`,`content`,`enable_hybrid`,`mp_full_article`,`more_section_offset`,`date`,`source`,`like_count`,`is_like`,`image`,`createTime`,`mediaType`,`url`,`amp`,`ctype`,`card_json`,`dtype`,`cmtDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    @Override
    public void insert(PushDoc doc) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(doc);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String[] getDocIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT docid FROM push_docs", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            String[] result = new String[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                result[index++] = cursor.isNull(0) ? null : cursor.getString(0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
