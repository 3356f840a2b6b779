package melritro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import appcontext.AppContextHolder;

import app.misc.ArticleSaveManager;

import com.renteto.common.db.DalnelinDatabase;
import com.renteto.data.FavoriteNews;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved list kept on the device: a document removed on another device (the saved-list sync
 * gives it with a delete time) leaves saved_docs and the saved ids; reset forgets the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSyncManagerTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        // An earlier test's application closed the database it held (onTerminate) and left its
        // saved ids: this test's application opens its own and starts with none, as a new process would.
        Field instance = DalnelinDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ArticleSaveManager.savedDocIds.clear();
    }

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    private static void save(String docid) {
        SavedDoc doc = new SavedDoc();
        doc.docId = docid;
        doc.createTime = "2026-12-13 08:10:00";
        DalnelinDatabase.getInstance(RuntimeEnvironment.getApplication()).savedDocDao().insert(doc);
        ArticleSaveManager.savedDocIds.add(docid);
    }

    /** Waits until the manager's background writes are done and reads the saved ids. */
    private String[] savedIds() throws Exception {
        Thread.sleep(200);
        return io.submit(() -> ChannelSyncManager.getInstance().getSavedDocIds()).get();
    }

    @Test
    public void removedDocumentLeavesTheSavedList() throws Exception {
        io.submit(() -> {
            save("0aAAa001");
            save("0aAAa002");
        }).get();

        FavoriteNews removed = new FavoriteNews();
        removed.docid = "0aAAa001";
        removed.deleteTime = "2026-12-13 09:00:00";
        ChannelSyncManager.syncNews(removed);
        assertArrayEquals(new String[]{"0aAAa002"}, savedIds());
        assertEquals(1, ArticleSaveManager.savedDocIds.size());

        ChannelSyncManager.getInstance().reset();
        assertEquals(0, savedIds().length);
        assertEquals(0, ArticleSaveManager.savedDocIds.size());
    }
}
