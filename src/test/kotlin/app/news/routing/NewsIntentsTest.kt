package app.news.routing

import com.renteto.data.News
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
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
    fun noItemOpensNothing() {
        assertNull(NewsIntents.getNewsIntent(RuntimeEnvironment.getApplication(), null, null))
    }
}
