package com.renteto.feature.community.growthcard

import android.content.Intent
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.videocreator.model.MediaInfo
import config.RemoteConfig
import flags.AdFeatureFlag
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The community's growth card: a creator who has posted gets the card the server holds for them when the community
 * channel comes up on home, and the card is acknowledged, so the server hands it out no more.
 */
@RunWith(RobolectricTestRunner::class)
class GrowthCardTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun signIn() {
        val answer = store.register("grower" + System.nanoTime() + "@example.com", "grower-pass", "Grower")
        token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        GlobalDataCache.getInstance().setMediaInfo(MediaInfo().apply { mediaId = store.makeCreator(token).get("media_id").asString })
        // As a new install: no card asked for yet, none shown in this process.
        PreferenceStore.putBoolean("community_request_growth_card_enabled", true)
        reset()
        RemoteConfig.values[AdFeatureFlag.COMMUNITY_GROWTH_CARD_ENABLED.key] = "true"
        RemoteConfig.values[AdFeatureFlag.FEED_COMMUNITY_CHANNEL.key] = "true"
        // Home's views ask for a layout each frame: frames come as the clock moves, as on a phone.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun restore() {
        home?.pause()?.stop()?.destroy()
        RemoteConfig.values.remove(AdFeatureFlag.COMMUNITY_GROWTH_CARD_ENABLED.key)
        RemoteConfig.values.remove(AdFeatureFlag.FEED_COMMUNITY_CHANNEL.key)
        reset()
        GlobalDataCache.getInstance().setMediaInfo(null)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        ShadowChoreographer.setPaused(false)
    }

    private fun reset() {
        PreferenceStore.putLong(0L, "community_request_growth_card_time")
        GlobalGrowthDialogLauncher::class.java.getDeclaredField("hasShown").apply { isAccessible = true }
            .setBoolean(GlobalGrowthDialogLauncher, false)
    }

    @Test
    fun aPostersCardShowsOnTheCommunityChannelAndIsAcknowledged() {
        store.addPost(token, JsonObject().apply {
            addProperty("ctype", "com_post")
            addProperty("title", "Yard sale")
            addProperty("content", "Yard sale on Maple Street this Saturday from eight; books, toys and a bike.")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("channelid", "k122728")
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

        waitFor(times = 200) { card() != null && !store.growthCard(token, null).has("growth_card") }
        assertTrue(card()!!.dialog!!.isShowing)
        assertFalse(store.growthCard(token, null).has("growth_card"))
    }

    private fun card() = home!!.get().supportFragmentManager.findFragmentByTag("GrowthCardDialogFragment") as DialogFragment?
}
