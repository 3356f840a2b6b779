package com.renteto.feature.home.tab.inbox.news

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.TestWorkerBuilder
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.common.service.NotificationFetchWorker
import com.google.firebase.messaging.RemoteMessage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.inbox.HomeInboxFragmentV2
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.FcmListenerService
import com.renteto.infra.router.NewsStartActivity
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Inbox: the news push the app pulled from the server is listed under its title and opens its article; a push's feedback button offers its dislike reasons. */
@RunWith(RobolectricTestRunner::class)
class InboxNewsFragmentTest {

    private val server = ApiServer.start()

    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun newInstall() {
        GlobalDataCache.getInstance().mPushDataList.clear()
    }

    @After
    fun closeHome() {
        home?.pause()?.stop()?.destroy()
    }

    @Test
    fun pulledPushIsListedAndOpensItsArticle() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        LocalServerConfig.install()
        // the notification pull, as WorkManager runs it on its own thread
        thread {
            TestWorkerBuilder.from(app, NotificationFetchWorker::class.java, Executors.newSingleThreadExecutor()).build().doWork()
        }.join()
        waitFor { GlobalDataCache.getInstance().mPushDataList.isNotEmpty() }
        val push = GlobalDataCache.getInstance().mPushDataList.first
        assertTrue(server.store().feed(null, 0, 100, null).any { it.asJsonObject.get("docid").asString == push.rid })

        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().also { home = it }.get()
        val row = openInboxRow(activity)
        assertEquals(push.newsTitle ?: push.title, row.findViewById<TextView>(R.id.news_title_tv).text.toString())

        row.performClick()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }
            .last { it.component?.className in listOf(NewsDetailActivity::class.java.name, NewsStartActivity::class.java.name) }
        assertEquals(push.pushId, opened.getStringExtra("pushId"))
    }

    @Test
    fun feedbackOnAListedPushOffersItsDislikeReasons() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        LocalServerConfig.install()
        val tag = JSONObject().put("id", "inbox-src").put("name", "Fewer stories from this source").put("type", "1")
        val news = JSONObject().put("docid", "0aAAa002").put("title", "Road works close Main Street")
            .put("contextMeta", JSONObject().put("negTags", JSONArray().put(tag)))
        val payload = JSONObject().put("pushId", "inbox-feedback").put("rid", "0aAAa002").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "Road works close Main Street").put("news", news)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        waitFor { GlobalDataCache.getInstance().mPushDataList.isNotEmpty() }

        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().also { home = it }.get()
        openInboxRow(activity).findViewById<View>(R.id.feedback).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("dislike_dialog_fragment") != null }

        val dialog = activity.supportFragmentManager.findFragmentByTag("dislike_dialog_fragment") as DialogFragment
        assertEquals("0aAAa002", (dialog.requireArguments().getSerializable("dislike") as News).docid)
    }

    /** Opens the inbox tab and gives the (single) news row its list shows. */
    private fun openInboxRow(activity: HomeActivity): View {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_inbox_navi_bar).performClick()
        val list = { (activity.supportFragmentManager.findFragmentByTag("inbox") as HomeInboxFragmentV2?)
            ?.inboxNewsFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view_2) }
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        val recycler = list()!!
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it) as? InboxNewsItemVH }
            .single().itemView
    }
}
