package melritro;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import appcontext.AppContextHolder;

import com.renteto.data.News;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reading history keeps each read article once (reading it again replaces its row), lists
 * the newest first and is emptied when the account changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryManagerTest {

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        ReadingHistoryManager.getInstance().clear();
    }

    private static News news(String docid, String title) {
        News news = new News();
        news.docid = docid;
        news.title = title;
        return news;
    }

    /** What ActionRunnable's history task does for a read article. */
    private static void record(News news) {
        ReadingHistoryManager.getInstance().delete(news.docid);
        ReadingHistoryManager.getInstance().insert(ReadingHistoryManager.toValues(news));
    }

    @Test
    public void keepsReadArticlesNewestFirst() {
        record(news("0aAAa001", "City council approves new park"));
        record(news("0aAAa002", "Storm expected tonight"));
        record(news("0aAAa001", "City council approves new park"));

        try (Cursor cursor = ReadingHistoryManager.getInstance().getHistoryCursor()) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("0aAAa001", cursor.getString(0));
        }
        List<News> list = ReadingHistoryManager.getNewsList();
        assertEquals("City council approves new park", list.get(0).title);
        assertEquals("0aAAa002", list.get(1).docid);

        ReadingHistoryManager.getInstance().clear();
        assertEquals(0, ReadingHistoryManager.getNewsList().size());
    }
}
