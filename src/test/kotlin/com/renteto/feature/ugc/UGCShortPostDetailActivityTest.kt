package com.renteto.feature.ugc

import android.content.Intent
import android.os.Looper
import apiserver.shownTexts
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-post detail page shows the post its docId names, through its detail and content fragments. */
@RunWith(RobolectricTestRunner::class)
class UGCShortPostDetailActivityTest {

    @Test
    fun showsThePostOfTheDocId() {
        val news = News().apply {
            docid = "ugc0001"
            contentType = News.ContentType.UGC_SHORT_POST
            card = UGCShortPostCard(docid = "ugc0001", mediaAccount = "Main Street Bakery", content = "Fresh rye bread until noon")
        }
        GlobalDataCache.sJumpNewsMap["ugc0001"] = news
        val intent = Intent(RuntimeEnvironment.getApplication(), UGCShortPostDetailActivity::class.java)
            .putExtra("docId", "ugc0001")
        val activity = Robolectric.buildActivity(UGCShortPostDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("Fresh rye bread until noon") })
    }
}
