package com.renteto.common.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.renteto.feature.push.frequency.NotificationFrequency;
import com.renteto.feature.push.frequency.NotificationFrequencyDao;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import melritro.PushDocDao;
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
}
