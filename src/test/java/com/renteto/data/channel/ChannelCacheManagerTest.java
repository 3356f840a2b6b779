package com.renteto.data.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appcontext.AppContextHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel cache keeps the user's tabs as the server gives them, notices a tab the saved list
 * did not have, and finds a channel the user visited lately by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCacheManagerTest {

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        ChannelCacheManager.getInstance().clearAll();
    }

    @Test
    public void keepsTabsAndVisitedChannels() {
        ChannelCacheManager cache = ChannelCacheManager.getInstance();
        Channel local = new Channel("k1174", "Local", "location");
        cache.updateUserChannels(Arrays.asList(new Channel("-999", "For you", "news"), local));
        assertFalse(cache.isHasTabVersionUpgrade());
        assertEquals(2, cache.getUserCategories().size());

        cache.updateUserChannels(Arrays.asList(new Channel("-999", "For you", "news"), local,
                new Channel("k122728", "Community", "news")));
        assertTrue(cache.isHasTabVersionUpgrade());
        assertEquals("Community", cache.getChannelById("k122728").name);

        Channel visited = new Channel("c77", "Sports", "news");
        cache.addChannelToLastVisitedList(visited);
        assertSame(visited, cache.getChannelById("c77"));
        cache.clearVisitChannelList();
        assertNull(cache.getChannelById("c77"));
        assertEquals("video", cache.getSearchChannels().get(2).id);
    }
}
