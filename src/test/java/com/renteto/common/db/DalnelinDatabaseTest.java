package com.renteto.common.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import appcontext.AppContextHolder;

import com.renteto.data.News;
import com.renteto.feature.push.frequency.NotificationFrequency;
import com.renteto.feature.push.frequency.NotificationFrequencyDao;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import melritro.PushDocDao;
import melritro.ReadingHistoryManager;
import melritro.SavedDoc;
import melritro.SavedDocDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database keeps and reads rows through its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DalnelinDatabaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    @Test
    public void databaseKeepsAndReadsRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SavedDocDao dao = DalnelinDatabase.getInstance(context).savedDocDao();
        SavedDoc doc = new SavedDoc();
        doc.docId = "0aAAa001";
        doc.title = "City council approves new park";
        doc.createTime = "2026-12-13 08:10:00";
        doc.commentCount = 3;

        SavedDoc read = onIo(() -> {
            dao.insert(doc);
            return dao.getDocByDocId("0aAAa001");
        });
        assertEquals("City council approves new park", read.title);
        assertEquals(3, read.commentCount);
        assertArrayEquals(new String[]{"0aAAa001"}, onIo(dao::getDocIds));

        SavedDoc afterDelete = onIo(() -> {
            dao.deleteByDocId("0aAAa001");
            return dao.getDocByDocId("0aAAa001");
        });
        assertNull(afterDelete);

        // One row per push reason: a second save of the same reason replaces the first.
        NotificationFrequencyDao frequencyDao = DalnelinDatabase.getInstance(context).getNotificationFrequencyDao();
        NotificationFrequency total = onIo(() -> {
            frequencyDao.saveFrequency(new NotificationFrequency("breaking", 1, 1000L));
            frequencyDao.saveFrequency(new NotificationFrequency("breaking", 2, 2000L));
            return frequencyDao.getFrequency("breaking");
        });
        assertEquals(2, total.getTotal());
        assertEquals(2000L, total.getLastTime());
        assertEquals(1, onIo(frequencyDao::readFrequencyList).size());

        PushDoc pushed = new PushDoc();
        pushed.docId = "0aAAa002";
        pushed.title = "Storm warning for the coast";
        PushDocDao pushDocDao = DalnelinDatabase.getInstance(context).pushDocDao();
        assertArrayEquals(new String[]{"0aAAa002"}, onIo(() -> {
            pushDocDao.insert(pushed);
            return pushDocDao.getDocIds();
        }));
    }

    /**
     * Reading history (history_docs): an opened article is recorded on the background executor, the list reads
     * back newest first, and reading one again moves it up instead of adding a second row.
     */
    @Test
    public void readArticlesAreListedNewestFirstOncePerArticle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(context);
        onIo(() -> {
            ReadingHistoryManager.getInstance().clear();
            return null;
        });
        News park = new News();
        park.docid = "0aAAa001";
        park.title = "City council approves new park";
        News storm = new News();
        storm.docid = "0aAAa002";
        storm.title = "Storm warning for the coast";

        ReadingHistoryManager.add(park);
        awaitHistory("0aAAa001");
        ReadingHistoryManager.add(storm);
        awaitHistory("0aAAa002", "0aAAa001");
        ReadingHistoryManager.add(park);
        List<String> read = awaitHistory("0aAAa001", "0aAAa002");
        assertEquals(Arrays.asList("0aAAa001", "0aAAa002"), read);
        assertEquals("City council approves new park", onIo(ReadingHistoryManager::getNewsList).get(0).title);
        assertEquals(2, onIo(() -> DalnelinDatabase.getInstance(context).readHistoryDao().getDocIds()).length);
    }

    /** The history's docids, newest first, once they are the expected ones (or after five seconds). */
    private List<String> awaitHistory(String... expected) throws Exception {
        List<String> read = null;
        for (int i = 0; i < 100 && !Arrays.asList(expected).equals(read); i++) {
            Thread.sleep(50);
            read = onIo(() -> ReadingHistoryManager.getNewsList().stream().map(news -> news.docid).toList());
        }
        return read;
    }
}
