package com.renteto.feature.newslist

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.semanticsNodes
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.content.social.FollowingSocialProfileManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap on the header of a card written by a journalist lists the journalist in a sheet; following them there reaches the server. */
@RunWith(RobolectricTestRunner::class)
class JournalistBottomSheetFragmentTest {

    @Test
    fun followsTheCardsJournalistFromTheSheet() {
        val store = ApiServer.start().store()
        val cookie = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString
        LocalServerConfig.install(cookie)
        // the user follows nobody yet, on the server and on a new install
        store.follow(cookie.substringAfter("="), "p200000000", false)
        shadowOf(Looper.getMainLooper()).idle()
        FollowingSocialProfileManager.followUpdate.value = ArrayList()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val title = "High school robotics team heads to nationals"
        waitFor(Duration.ofMillis(20)) { find(activity.window.decorView, title) != null }

        generateSequence(find(activity.window.decorView, title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.feedCardHeaderBtnFeedback) != null }
            .let { card -> generateSequence(card.findViewById<View>(R.id.feedCardHeaderBtnFeedback)) { it.parent as? View }.first { it is BaseFeedCardHeaderView } }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("JournalistBottomSheet") as JournalistBottomSheetFragment
        waitFor(Duration.ofMillis(20)) { texts(sheet.requireView()).contains("Reader") }
        semanticsNodes(sheet.requireView()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.follow) } }
            .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val followed = { store.following(cookie.substringAfter("=")).map { it.asJsonObject.get("media_id").asString } }
        waitFor(Duration.ofMillis(20)) { followed().isNotEmpty() && activity.getString(R.string.following) in texts(sheet.requireView()) }

        assertEquals(listOf("p200000000"), followed())
        assertEquals(listOf("Reader", "Journalist", activity.getString(R.string.following)), texts(sheet.requireView()).take(3))
    }

    private fun texts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
