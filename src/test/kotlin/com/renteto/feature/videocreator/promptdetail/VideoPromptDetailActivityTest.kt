package com.renteto.feature.videocreator.promptdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.videocreator.model.MediaInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A prompt's page shows the prompt it is started with, the posts made for it and the other prompts;
 * a creator's "create now" opens the create sheet for it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPromptDetailActivityTest {

    @After
    fun forgetCreator() {
        GlobalDataCache.getInstance().setMediaInfo(null)
    }

    @Test
    fun showsThePromptAndOpensTheCreateSheet() {
        val store = ApiServer.start().store()
        val answer = store.register("prompter" + System.nanoTime() + "@example.com", "prompter-pass", "Prompter")
        val token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = answer.get("profile_id").asString
        GlobalDataCache.getInstance().setMediaInfo(MediaInfo().apply { mediaId = store.makeCreator(token).get("media_id").asString })
        store.addPost(token, JsonObject().apply {
            addProperty("ctype", "short_post")
            addProperty("content", "Maple Street is glowing tonight")
            addProperty("prompt_id", "pr-1")
        })

        val intent = Intent(app, VideoPromptDetailActivity::class.java).putExtra("prompt_id", "pr-1")
        val activity = Robolectric.buildActivity(VideoPromptDetailActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.video_prompt_detail_hashtag_tv)?.text?.toString() == "#HolidayLights" }

        assertEquals("Show us your street's holiday lights", activity.findViewById<TextView>(R.id.video_prompt_detail_campaign_title_tv).text.toString())
        val posts = activity.findViewById<RecyclerView>(R.id.video_prompt_detail_post_list_rv).adapter!!
        assertEquals(store.promptDetail("pr-1").getAsJsonArray("short_posts").size(), posts.itemCount)
        assertTrue(texts(activity.window.decorView).contains("How is the storm where you live?"))

        activity.findViewById<View>(R.id.create_now_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag(VideoPromptDetailActivity.TAG_VIDEO_CAMPAIGN_DETAIL)!!
        assertTrue(page.childFragmentManager.findFragmentByTag("UGC_CREATE_POST") is HomeCreatePostFragment)
    }
}
