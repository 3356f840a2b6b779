package com.renteto.feature.comment.option

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.find
import apiserver.forgetEarlierScreens
import apiserver.startLauncher
import apiserver.texts
import apiserver.waitFor
import app.misc.ServerConfig
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.guide.login.GuestAccountLogin
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.home.HomeActivity
import network.ApiContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import java.time.Duration

/**
 * A guest's comment list, as the comment icon of an article's card in home's For you feed opens it: it lists the
 * article's comments, each with its replies under it; a like reaches the server; a reply asks the guest to sign in first;
 * Report, a chosen reason and submit send the report, which the server keeps as the guest's.
 */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CommentReportTest {

    private val store = ApiServer.start().store()
    private val earlierAccount = GlobalDataCache.getInstance().activeAccount
    private val earlierCookie = GlobalDataCache.getInstance().cookie
    private var liked: String? = null
    private val reader = store.login("reader@example.com", "reader-pass").get("cookie").asString.substringAfter("=")
    private var reply: String? = null

    @Before
    fun aGuest() {
        // Images are decoded as on a phone: data that is no image (a vector drawable) gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // The app's own server setting and config, which sends the session cookie the app keeps.
        ServerConfig.instance = null
        AppContextHolder.appConfig = ApiContext.callbacks
        forgetEarlierScreens()
        // A new install: no account, then the guest the onboarding signs in; the onboarding is over.
        GlobalDataCache.getInstance().clearCookie()
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        GuestAccountLogin(null).createGuestAccount(false, "guide")
        waitFor { GlobalDataCache.getInstance().activeAccount.userId > 0 }
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        GlobalDataCache.getInstance().clearNewsList()
    }

    @After
    fun earlierAccountAgain() {
        reply?.let { store.deleteComment(reader, it) }
        liked?.let { store.likeComment(GlobalDataCache.getInstance().cookie.substringAfter("="), it, false) }
        GlobalDataCache.getInstance().setActiveAccount(earlierAccount)
        GlobalDataCache.getInstance().cookie = earlierCookie
    }

    @Test
    fun aGuestLikesAndReportsACommentFromTheList() {
        val guest = GlobalDataCache.getInstance().activeAccount
        assertTrue(guest.isGuestAccount)
        val comment = store.comments("0aAAa001").map { it.asJsonObject }.first { !it.has("reply_id") }
        val id = comment.get("comment_id").asString
        val text = comment.get("comment").asString
        val likes = comment.get("like").asInt
        val likesNow = { store.comments("0aAAa001").map { it.asJsonObject }.first { it.get("comment_id").asString == id }.get("like").asInt }
        reply = store.addComment("0aAAa001", "The playground opens first", id, reader).get("comment_id").asString
        val before = store.commentReports().size
        // the launcher opens home, whose For you feed shows the article's card
        val started = shadowOf(startLauncher().get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        val title = "City council approves new park on the riverfront"
        waitFor { find(home.get().window.decorView, title) != null }
        generateSequence(find(home.get().window.decorView, title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.commentIcon) != null }
            .findViewById<View>(R.id.commentIcon).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup()
        val activity = list.get()
        waitFor(Duration.ZERO) { find(activity.window.decorView, "The playground opens first") != null }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.indexOf(text) in 0 until shown.indexOf("The playground opens first"))
        val row = { generateSequence(find(activity.window.decorView, text)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.btn_comment_more) != null } }

        row().findViewById<View>(R.id.btn_comment_like).performClick()
        liked = id
        waitFor(Duration.ZERO) { likesNow() > likes }
        assertEquals(likes + 1, likesNow())

        row().findViewById<View>(R.id.btn_reply_area).performClick()
        assertEquals(LoginSignUpActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)

        row().findViewById<View>(R.id.btn_comment_more).performClick()
        waitFor(Duration.ZERO) { activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") as DialogFragment)
            .dialog!!.window!!.decorView
        sheet.findViewById<View>(R.id.comment_option_report).performClick()
        waitFor(Duration.ZERO, 40) { false }
        (sheet.findViewById<LinearLayout>(R.id.reason_report_list).getChildAt(0) as CheckBox).performClick()
        sheet.findViewById<View>(R.id.reason_report_submit).performClick()

        waitFor(Duration.ZERO) { store.commentReports().size > before }
        assertEquals(before + 1, store.commentReports().size)
        val report = store.commentReports().last()
        assertTrue(report, report.startsWith("p" + guest.userId + ":" + id + ":") && report.contains("spam"))
        list.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
