package melritro;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import appcontext.AppContextHolder;
import app.evsano.ActionRunnable;
import concurrent.BackgroundExecutor2;

import com.renteto.common.db.DalnelinDatabase;
import com.renteto.data.News;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles the user has read, kept in history_docs newest last: reading one again replaces its
 * row. The rows are read back newest first (docid in the first column) for bug reports.
 */
public final class ReadingHistoryManager {

    private static final String TABLE = "history_docs";
    private static final int MAX_NEWS_LIST = 20;

    private static volatile ReadingHistoryManager sInstance;

    public static ReadingHistoryManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadingHistoryManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadingHistoryManager();
                }
            }
        }
        return sInstance;
    }

    private SupportSQLiteDatabase database() {
        return DalnelinDatabase.getInstance(AppContextHolder.context).getOpenHelper().getWritableDatabase();
    }

    /** Records a read article on the background executor (ActionRunnable's history task). */
    public static void add(News news) {
        if (news == null || news.docid == null) {
            return;
        }
        BackgroundExecutor2.executor.execute(new ActionRunnable(news, 10));
    }

    public void delete(String docId) {
        database().delete(TABLE, "docid = ?", new Object[]{docId});
    }

    public void insert(ContentValues values) {
        database().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void clear() {
        database().delete(TABLE, null, null);
    }

    /** All rows, newest first; docid is column 0. The caller closes it. */
    public Cursor getHistoryCursor() {
        return database().query("SELECT docid, title, date, source, image, url, amp, comment_count, like_count, "
                + "is_like, dtype, ctype, mediaType, cmtDisabled FROM " + TABLE + " ORDER BY _id DESC");
    }

    public static ContentValues toValues(News news) {
        ContentValues values = new ContentValues();
        values.put("docid", news.docid);
        values.put("title", news.title);
        values.put("date", news.date);
        values.put("source", news.source);
        values.put("image", news.image);
        values.put("url", news.url);
        values.put("amp", news.ampUrl);
        values.put("comment_count", news.commentCount);
        values.put("like_count", news.up);
        values.put("is_like", news.isUp ? 1 : 0);
        values.put("dtype", news.displayType);
        values.put("ctype", news.getCType());
        values.put("mediaType", news.mediaType);
        values.put("cmtDisabled", news.cmtDisabled ? 1 : 0);
        values.put("createTime", String.valueOf(System.currentTimeMillis()));
        return values;
    }

    /** The newest read articles, at most twenty. */
    public static List<News> getNewsList() {
        List<News> list = new ArrayList<>();
        try (Cursor cursor = getInstance().getHistoryCursor()) {
            while (cursor.moveToNext() && list.size() < MAX_NEWS_LIST) {
                News news = new News();
                news.docid = cursor.getString(0);
                news.title = cursor.getString(1);
                news.date = cursor.getString(2);
                news.source = cursor.getString(3);
                news.image = cursor.getString(4);
                news.url = cursor.getString(5);
                news.ampUrl = cursor.getString(6);
                news.commentCount = cursor.getInt(7);
                news.up = cursor.getInt(8);
                news.isUp = cursor.getInt(9) == 1;
                news.displayType = cursor.getInt(10);
                news.contentType = contentTypeOf(cursor.getString(11));
                news.mediaType = cursor.getString(12);
                news.cmtDisabled = cursor.getInt(13) == 1;
                list.add(news);
            }
        }
        return list;
    }

    private static News.ContentType contentTypeOf(String cType) {
        for (News.ContentType type : News.ContentType.values()) {
            if (type.toString().equals(cType)) {
                return type;
            }
        }
        return News.ContentType.NEWS;
    }
}
