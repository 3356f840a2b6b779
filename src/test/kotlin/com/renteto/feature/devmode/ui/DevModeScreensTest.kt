package com.renteto.feature.devmode.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.util.PreferenceStore
import app.util.SpUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.feature.devmode.data.SwitchItemData
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Developer mode's ads control page switches ads off for this user; its feed test page keeps the test card to insert. */
@RunWith(RobolectricTestRunner::class)
class DevModeScreensTest {

    @Before
    @After
    fun newInstall() {
        ParticleApplication.instance.hasDonated = false
        PreferenceStore.putBoolean("has_donated", false)
        PreferenceStore.putBoolean("is_feed_test_on", false)
        SpUtils.getDefault().remove("feed_test_module")
    }

    @Test
    fun adsFreeSwitchTurnsAdsOff() {
        val page = open(AdsControlActivity::class.java)
        // The switch is far down the list: scroll to its row first.
        val row = page.configItems.indexOfFirst { it is SwitchItemData && it.spName == "debug_ads_free" }
        nodes(page).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(row)
        waitFor()
        val rows = nodes(page)
        rows.drop(rows.indexOfFirst { text(it) == page.getString(R.string.dev_mode_ads_free) })
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor()

        assertTrue(ParticleApplication.instance.hasDonated)
        assertTrue(PreferenceStore.getBoolean("has_donated", false))
    }

    @Test
    fun feedTestPageKeepsTheChosenCard() {
        val page = open(FeedTestActivity::class.java)
        nodes(page).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
            .config[SemanticsActions.OnClick].action!!.invoke()
        nodes(page).last { text(it) == "Short Post Card" && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor()

        assertTrue(PreferenceStore.getBoolean("is_feed_test_on", false))
        assertEquals("Short Post Card", PreferenceStore.getString("feed_test_module", null))
    }

    /** Opened as developer mode's pages open them. */
    private fun <T : Activity> open(page: Class<T>): T =
        Robolectric.buildActivity(page, Intent(RuntimeEnvironment.getApplication(), page)).setup().get().also { waitFor() }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        fun collect(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { collect(it) }
        return collect(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    private fun waitFor() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
