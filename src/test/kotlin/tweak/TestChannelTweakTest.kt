package tweak

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.channel.HomeChannelPagerAdapter
import config.DebugModeConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Test Channel tweak, switched on in the tweak store as the dev tweak screen keeps it, adds the Test channel to the home tabs at the next start. */
@RunWith(RobolectricTestRunner::class)
class TestChannelTweakTest {

    @After
    fun newInstallTweaks() {
        runBlocking { TweakSyncLambda(TweakConfigLoader(RuntimeEnvironment.getApplication()))() }
        DebugModeConfig.tweakLoader = null
    }

    @Test
    fun switchedOnTweakAddsTheTestChannel() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val config = FlagValue.DEBUG_MODE_TEST_CHANNEL.config()
        runBlocking {
            BooleanPrefWriteJob(TweakConfigLoader(app), DebugModeConfig.key(config.category, config.collection, config.tweakName), true).write()
        }
        // the next start reads the store afresh
        DebugModeConfig.tweakLoader = null

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val channels = (home.get().findViewById<ViewPager>(R.id.navi_pager).adapter as HomeChannelPagerAdapter).channelList
        home.close()

        assertTrue(channels.map { it.name }.toString(), channels.any { it.id == "k122653" && it.name == "Test" })
    }
}
