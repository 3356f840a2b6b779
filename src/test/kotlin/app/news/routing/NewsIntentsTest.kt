package app.news.routing

import com.renteto.data.News
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.video.stream.VideoStreamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** News routing: an item opens the screen of its content type. */
@RunWith(RobolectricTestRunner::class)
class NewsIntentsTest {

    @Test
    fun anAudioItemOpensThePodcastListOnItsDocument() {
        val news = News()
        news.docid = "audio-1"
        news.contentType = News.ContentType.NATIVE_AUDIO

        val intent = NewsIntents.getNewsIntent(RuntimeEnvironment.getApplication(), news, null)!!

        assertEquals(PodcastListActivity::class.java.name, intent.component!!.className)
        assertEquals("audio-1", intent.getStringExtra("doc_id"))
    }

    @Test
    fun eachContentTypeOpensItsScreen() {
        val screens = linkedMapOf(
            News.ContentType.NEWS to NewsDetailActivity::class.java,
            News.ContentType.SHORT_VIDEO to VideoStreamActivity::class.java,
            News.ContentType.UGC_SHORT_POST to UGCShortPostDetailActivity::class.java,
            News.ContentType.COMMUNITY to CommunityDetailActivity::class.java,
        )
        for ((type, screen) in screens) {
            val news = News()
            news.docid = "doc-1"
            news.contentType = type

            val intent = NewsIntents.getNewsIntent(RuntimeEnvironment.getApplication(), news, null)!!

            assertEquals("$type", screen.name, intent.component!!.className)
        }
    }

    @Test
    fun noItemOpensNothing() {
        assertNull(NewsIntents.getNewsIntent(RuntimeEnvironment.getApplication(), null, null))
    }
}
