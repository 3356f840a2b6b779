package apiserver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.ApiServiceFactory
import com.renteto.R
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.home.ChannelDataManager
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import com.renteto.feature.settings.SettingAdapter
import com.renteto.feature.settings.SettingItem
import com.renteto.feature.settings.SettingsActivity
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the main looper [step] of its clock at a time (Duration.ZERO: only what is due now), pausing briefly
 * for the app's worker threads and the server replacement, until [done] holds or [times] turns have passed.
 */
fun waitFor(step: Duration = Duration.ofMillis(100), times: Int = 100, done: () -> Boolean) {
    repeat(times) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(50)
    }
}

/** The texts of every TextView under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the TextViews under [view] that are on screen. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first TextView under [view] that reads [text], depth first. */
fun find(view: View, text: String): View? = when (view) {
    is TextView -> if (view.text.toString() == text) view else null
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** The Compose semantics nodes of every Compose root under [view], unmerged, depth first. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    val own = if (view is RootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
    val children = if (view is ViewGroup) (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) } else emptyList()
    return own + children
}

/** [node] and the nodes under it, depth first. */
private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The clickable node under [view] that holds [text] (the text itself or the button around it). */
fun clickable(view: View, text: String): SemanticsNode? =
    semanticsNodes(view).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }

/**
 * As a new process: no home screen of an earlier test, never closed, still listens for the channel list, and the
 * app's service client drops the calls such screens left queued (their channel list reloads can queue thousands of
 * user/get-tab-info-v2 calls ahead of a later test's, five at a time).
 */
fun forgetEarlierScreens() {
    val listeners = ChannelDataManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        .get(ChannelDataManager.getInstance()) as MutableList<*>
    synchronized(listeners) { listeners.clear() }
    val client = ApiServiceFactory::class.java.getDeclaredField("baseHttpClient").apply { isAccessible = true }
        .get(ApiServiceFactory) as Lazy<*>
    if (client.isInitialized()) {
        (client.value as OkHttpClient).dispatcher.cancelAll()
    }
}

/** Follow buttons share one state per source for the process, and the followed list one list: a new install knows none. */
fun forgetFollowStates() {
    (SocialFollowBinder::class.java.getDeclaredField("binders").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    shadowOf(Looper.getMainLooper()).idle()
    @Suppress("UNCHECKED_CAST")
    (FollowingSocialProfileManager.followUpdate as MutableLiveData<ArrayList<SocialProfile>?>).value = null
}

/** Home with its Me tab opened by its tab button, and the Me tab's header. */
fun openMeTab(): Pair<ActivityController<HomeActivity>, View> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    home.get().findViewById<View>(R.id.tab_me_navi_bar).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val me = home.get().supportFragmentManager.findFragmentByTag("me_profile") as UnifiedProfileFragment
    return home to me.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().single().requireView()
}

/** A profile page as a card or a link opens it: its page, its header and the header's follow button. */
data class OpenedProfile(
    val controller: ActivityController<UnifiedProfileActivity>,
    val page: UnifiedProfileFragment,
    val header: UnifiedProfileHeaderFragment,
    val button: TextView,
)

/** Opens [profileId]'s profile page and taps its header's follow button once it shows, reading [label]. */
fun tapFollowButton(profileId: String, label: String): OpenedProfile =
    tapFollowButton(Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java).putExtra("profileId", profileId), label)

/** Opens the profile page [intent] asks for (a card's or a link's) and taps its header's follow button once it shows, reading [label]. */
fun tapFollowButton(intent: Intent, label: String): OpenedProfile {
    val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
    val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
    val header = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileHeaderFragment>().single()
    val button = header.requireView().findViewById<TextView>(R.id.btn_follow)
    waitFor { button.isShown && button.text.toString() == label }
    button.performClick()
    return OpenedProfile(controller, page, header, button)
}

/** The row [id] of the settings list, scrolled to and laid out. */
fun settingsRow(activity: SettingsActivity, id: SettingItem.SettingId): View {
    shadowOf(Looper.getMainLooper()).idle()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view_settings)
    val position = (list.adapter as SettingAdapter).items!!.indexOfFirst { it.id == id }
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
