package com.renteto.feature.video

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import apiserver.texts
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.card.LocalVideoCard
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The popular authors sheet lists the authors of a local video card; tapping one opens that author's profile. */
@RunWith(RobolectricTestRunner::class)
class PopAuthorsActivityTest {

    @After
    fun forgetAuthors() {
        PopAuthorsActivity.mAuthors = null
    }

    @Test
    fun listsAuthorsAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val card = LocalVideoCard.fromJson(JSONObject("""{"video_author_list": [
            {"media_id": "m-11", "name": "Riverside Daily", "icon": "", "followed": 1},
            {"media_id": "m-12", "name": "Valley Gazette", "icon": "", "followed": 0}]}""")) as LocalVideoCard
        PopAuthorsActivity.mAuthors = card.authors

        val controller = Robolectric.buildActivity(PopAuthorsActivity::class.java, Intent(app, PopAuthorsActivity::class.java)).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Riverside Daily", "Valley Gazette"), texts(list).filter { it == "Riverside Daily" || it == "Valley Gazette" })

        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertNotNull(opened)
        assertEquals(UnifiedProfileActivity::class.java.name, opened.component!!.className)
        assertEquals("m-12", (opened.getSerializableExtra("profile") as SocialProfile).mediaId)
        assertTrue(activity.isFinishing)
    }
}
