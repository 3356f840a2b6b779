package readhistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renteto.common.db.ReadHistoryDoc;

import melritro.ReadHistoryDao;

/**
 * Room DAO for history_docs: an insert replaces a row with the same _id.
 */
public final class ReadHistoryDaoImpl implements ReadHistoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ReadHistoryDoc> insertAdapter;

    public ReadHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ReadHistoryDoc>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ReadHistoryDoc entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                bindText(statement, 2, entity.docId);
                statement.bindLong(3, entity.commentCount);
                bindText(statement, 4, entity.title);
                bindText(statement, 5, entity.date);
                bindText(statement, 6, entity.source);
                statement.bindLong(7, entity.likeCount);
                statement.bindLong(8, entity.isLike);
                bindText(statement, 9, entity.image);
                bindText(statement, 10, entity.createTime);
                bindText(statement, 11, entity.mediaType);
                bindText(statement, 12, entity.url);
                bindText(statement, 13, entity.amp);
                statement.bindLong(14, entity.dtype);
                bindText(statement, 15, entity.ctype);
                bindText(statement, 16, entity.card);
                statement.bindLong(17, entity.cmtDisabled);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history_docs` (`_id`,`docid`,`comment_count`,`title`,`date`,`source`,`like_count`,`is_like`,`image`,`createTime`,`mediaType`,`url`,`amp`,`dtype`,`ctype`,`card`,`cmtDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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

    @Override
    public void insert(ReadHistoryDoc doc) {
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
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT docid FROM history_docs", 0);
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
