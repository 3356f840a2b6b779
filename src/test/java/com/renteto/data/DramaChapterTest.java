package com.renteto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaChapterTest {
    @Test
    public void parsesTheServersChapter() throws Exception {
        JSONObject json = new JSONObject(
                "{\"chapter_id\":7,\"cover_img\":\"c.jpg\",\"video_url\":\"v.mp4\",\"docid\":\"d1\"}");
        DramaChapter chapter = DramaChapter.Companion.fromJson(json);
        assertEquals(Integer.valueOf(7), chapter.getChapterId());
        assertEquals("c.jpg", chapter.getCoverImg());
        assertEquals("v.mp4", chapter.getVideoUrl());
        assertEquals("d1", chapter.getDocId());
        assertNull(DramaChapter.Companion.fromJson(null));
    }
}
