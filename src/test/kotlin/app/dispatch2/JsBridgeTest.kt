package app.dispatch2

import analytics.AnalyticsManager
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import app.util.FontSettings
import app.util.PreferenceStore
import app.util.getInt
import app.weather.Location2
import com.instabug.library.internal.contentprovider.InstabugContentProvider
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBActivityHandleActivity
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.ShareData
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.content.social.SocialFollowBinder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView
import com.renteto.feature.newsdetail.web.jsinterface.NewsWebMonitorJsInterface
import com.renteto.feature.profile.v1.EditProfileActivity
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.share.ShareAppActivity
import com.renteto.infra.image.PickImageActivity
import com.renteto.infra.ui.ThemeManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.URL

/** A page in the app's web view calls NBJS: each action reaches its handler, and the page gets its answer (an action's fields stand beside its name). */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    @Test
    fun pageCallsTheBridge() {
        val (_, webView, bridge) = page()

        bridge.callNative("""{"action":"set_font_size","params":{"fontSize":"large"}}""")
        bridge.callNative("""{"action":"getLoginInfo","callback":"onLogin"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, FontSettings.fontSizeLevel)
        assertEquals(2, getInt(1, "font_size"))
        assertEquals("javascript:onLogin({\"success\":0,\"errMsg\":\"Not Login\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun aCallThatIsNotJsonLeavesTheBridgeWorking() {
        val (_, webView, bridge) = page()

        bridge.callNative("not json")
        bridge.callNative("""{"action":"getLoginInfo","callback":"onLogin"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onLogin({\"success\":0,\"errMsg\":\"Not Login\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageOpensScreensAndClosesItsOwn() {
        val (activity, webView, bridge) = page()
        val main = shadowOf(Looper.getMainLooper())

        bridge.callNative("""{"action":"share","callback":"onShare","title":"Storm","url":"https://portal.example/s/1"}""")
        main.idle()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, share.component!!.className)
        assertEquals("https://portal.example/s/1", (share.getSerializableExtra("shareData") as ShareData).url)
        assertEquals("javascript:onShare({\"success\":1,\"type\":\"other\"})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"openWeb","url":"https://portal.example/help","title":"Help"}""")
        main.idle()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(NBWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://portal.example/help", (web.getSerializableExtra("param") as NBWebActivity.WebParams).url)

        bridge.callNative("""{"action":"route","router":"openProfile","mediaId":"m-7","mediaAccount":"Desk"}""")
        main.idle()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UnifiedProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("m-7", (profile.getSerializableExtra("profile") as SocialProfile).mediaId)

        bridge.callNative("""{"action":"close"}""")
        main.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageFromAnotherSiteCannotActAndUnknownActionsAreRefused() {
        val (activity, webView, bridge) = page("https://ads.example/landing")

        bridge.callNative("""{"action":"getLoginInfo","callback":"onLogin"}""")
        bridge.callNative("""{"action":"close"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        assertFalse(activity.isFinishing)

        bridge.callNative("""{"action":"teleport","callback":"onDone"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onDone({\"success\":0,\"errMsg\":\"NOT_SUPPORTED\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun loginOpensTheLoginScreenAndAnswersWhenItCloses() {
        val (activity, webView, bridge) = page()

        bridge.callNative("""{"action":"login","callback":"onLogin","title":"Sign in to comment"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // the router's hand-off screen starts the login screen for its result
        val handOff = open(NBActivityHandleActivity::class.java, shadowOf(activity).nextStartedActivity)
        val login = shadowOf(handOff).nextStartedActivity
        assertEquals(LoginSignUpActivity::class.java.name, login.component!!.className)
        assertEquals("Sign in to comment", login.getStringExtra("title"))

        shadowOf(handOff).receiveResult(login, Activity.RESULT_CANCELED, null)
        assertEquals("javascript:onLogin({\"success\":0,\"errMsg\":\"canceled\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageRequestsReachTheServerAndTheirAnswersComeBack() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        LocalServerConfig.install(cookie)
        // as a new install: the reader follows nobody, on the server and in the app
        store.follow(token, neighbor, false)
        val binder = SocialFollowBinder.findBinder(SocialProfile().apply { mediaId = neighbor })!!
        binder.setFollowStatusForce(false)
        val (_, webView, bridge) = page()

        bridge.callNative("""{"action":"nbRequest","callback":"onPlaces","path":"channel/search-for-local","query":{"word":"spring"}}""")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("javascript:onPlaces(") == true }
        val answer = JSONObject(shadowOf(webView).lastEvaluatedJavascript.removePrefix("javascript:onPlaces(").removeSuffix(")"))
        assertEquals(1, answer.getInt("success"))
        val places = answer.getJSONObject("data").getJSONArray("channels")
        assertEquals(listOf("Springfield, IL", "Springfield, MA"), (0 until places.length()).map { places.getJSONObject(it).getString("name") })

        bridge.callNative("""{"action":"follow","callback":"onFollow","mediaId":"$neighbor","follow":1,"mediaAccount":"Neighbor"}""")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("javascript:onFollow(") == true }
        assertEquals("javascript:onFollow({\"success\":1,\"isFollow\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(listOf(neighbor), store.following(token).map { it.asJsonObject.get("media_id").asString })

        store.follow(token, neighbor, false)
        binder.setFollowStatusForce(false)
    }

    @Test
    fun pageOpensTheBrowserTheCommentsAndTheSafetyMap() {
        val store = ApiServer.start().store()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val (activity, webView, bridge) = page()
        val main = shadowOf(Looper.getMainLooper())

        bridge.callNative("""{"action":"openBrowser","callback":"onBrowser","url":"https://portal.example/help"}""")
        main.idle()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://portal.example/help"), browser.data)
        assertEquals("javascript:onBrowser({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"openComment","callback":"onComments","doc":${store.documents("0aAAa005")[0]},"config":{"page":"full"}}""")
        main.idle()
        val handOff = open(NBActivityHandleActivity::class.java, shadowOf(activity).nextStartedActivity)
        val comments = shadowOf(handOff).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, comments.component!!.className)
        assertEquals("0aAAa005", comments.getStringExtra("docid"))
        // the comment list closes with the article's comment count
        shadowOf(handOff).receiveResult(comments, Activity.RESULT_OK, Intent().putExtra("comment_count", 3))
        assertEquals("javascript:onComments({\"success\":1,\"comment_count\":3})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"go_safety_map"}""")
        main.idle()
        assertTrue(activity.isFinishing)
        // the app's own link, which its router takes
        val root = open(RootActivity::class.java, shadowOf(activity).nextStartedActivity)
        assertEquals(SafetyMapActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
    }

    @Test
    fun pageResizesItsViewAndHandsBackThePlaceItPicked() {
        val (activity, webView, bridge) = page()

        bridge.callNative("""{"action":"changeWebViewHeight","height":200}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((200 * activity.resources.displayMetrics.density).toInt(), (webView.parent as View).layoutParams.height)

        bridge.callNative("""{"action":"selectLocation","location":{"name":"Fairmount Park","formatted_address":"2601 Fairmount Blvd, Riverside, CA",
            "geometry":{"location":{"lat":33.95,"lng":-117.39}},
            "address_components":[{"long_name":"Riverside","types":["locality"]},{"long_name":"92501","types":["postal_code"]}]}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val place = shadowOf(activity).resultIntent.getSerializableExtra("location") as Location2
        assertEquals(listOf("Fairmount Park", "2601 Fairmount Blvd, Riverside, CA", "33.95", "-117.39", "92501"),
            listOf(place.name, place.address, place.latitude, place.longitude, place.postalCode))
    }

    @Test
    fun pageOpensThePushSettingsAndTheProfileEditorInItsPlace() {
        for ((action, screen) in listOf("go_push_settings" to ManagePushActivity::class.java, "edit_profile" to EditProfileActivity::class.java)) {
            val (next, _, bridge) = page()
            bridge.callNative("""{"action":"$action"}""")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.name, shadowOf(next).nextStartedActivity.component!!.className)
            assertTrue(action, next.isFinishing)
        }
    }

    @Test
    fun pageSetsTheDoNotSellChoiceAndChecksAndAsksForTheLocationPermission() {
        val (activity, webView, bridge) = page()
        ParticleApplication.instance.hasCcpa = true

        bridge.callNative("""{"action":"ccpa","callback":"onCcpa","do_not_sell":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onCcpa({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(AppState.gadRdp)
        assertTrue(PreferenceStore.getBoolean("gad_rdp", false))
        assertEquals("1YY-", PreferenceManager.getDefaultSharedPreferences(activity).getString("IABUSPrivacy_String", null))

        bridge.callNative("""{"action":"hasGPSPermission","callback":"onGps"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onGps({\"success\":1,\"hasPermission\":false})", shadowOf(webView).lastEvaluatedJavascript)
        bridge.callNative("""{"action":"reqestGPSPermission","callback":"onAsk"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onAsk({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        bridge.callNative("""{"action":"hasGPSPermission","callback":"onGps"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onGps({\"success\":1,\"hasPermission\":true})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pagesOpenedForAResultAnswerWhenTheyClose() {
        val (activity, webView, bridge) = page()

        bridge.callNative("""{"action":"openWebForResult","callback":"onPoll","url":"https://portal.example/poll","title":"Poll","hide_back":1,"from":"events"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val handOff = open(NBActivityHandleActivity::class.java, shadowOf(activity).nextStartedActivity)
        val web = shadowOf(handOff).nextStartedActivity
        assertEquals(NBWebActivity::class.java.name, web.component!!.className)
        val params = web.getSerializableExtra("param") as NBWebActivity.WebParams
        assertEquals(listOf("https://portal.example/poll", "Poll", "true", "events"),
            listOf(params.url, params.title, params.hideActionButton.toString(), params.headers!!["from"]))
        shadowOf(handOff).receiveResult(web, Activity.RESULT_OK, null)
        assertEquals("javascript:onPoll({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"selectPrimaryLocation","callback":"onPlace"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val searchHandOff = open(NBActivityHandleActivity::class.java, shadowOf(activity).nextStartedActivity)
        val search = shadowOf(searchHandOff).nextStartedActivity
        assertEquals(SearchLocationActivity::class.java.name, search.component!!.className)
        assertEquals("JSBridge", search.getStringExtra("action_source"))
        shadowOf(searchHandOff).receiveResult(search, Activity.RESULT_CANCELED, null)
        assertEquals("javascript:onPlace({\"success\":0,\"errMsg\":\"canceled\",\"ok\":-1})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun aNewLocationReloadsTheChannelsFromTheServer() {
        ApiServer.start()
        LocalServerConfig.install()
        val (_, webView, bridge) = page()
        val tabReads = { ApiServer.start().requests().count { it.contains("user/get-tab-info-v2") } }
        val before = tabReads()

        bridge.callNative("""{"action":"set_location","callback":"onLocation"}""")
        waitFor { tabReads() > before }
        assertEquals("javascript:onLocation({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(tabReads() > before)
    }

    @Test
    fun aWebScreensPageHidesAndShowsItsTitleBar() {
        // a signed-in reader: the app's pages get the reader's cookie
        GlobalDataCache.getInstance().cookie = ApiServer.start().store().login("reader@example.com", "reader-pass").get("cookie").asString
        val web = open(NBWebActivity::class.java, NBWebActivity.createIntent(NBWebActivity.WebParams.create("https://portal.example/help").apply { title = "Help" }))
        val webView = web.findViewById<WebView>(R.id.article)
        val bridge = bridgeOf(webView)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.titlebar).visibility)

        bridge.callNative("""{"action":"showBackBtn","callback":"onBack","show":false}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, web.findViewById<View>(R.id.titlebar).visibility)
        assertEquals("javascript:onBack({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"showBackBtn","show":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.titlebar).visibility)
    }

    @Test
    fun pageAsksTheReaderToPickAnOption() {
        val (activity, webView, bridge) = page()

        bridge.callNative("""{"action":"showDropdown","callback":"onPick","select_mode":"single",
            "options":[{"display_name":"Local news","value":"local"},{"display_name":"Top stories","value":"top"}]}""")
        waitFor { activity.supportFragmentManager.findFragmentByTag("ItemsBottomSheetDialog")?.view?.let { texts(it) }.orEmpty().isNotEmpty() }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ItemsBottomSheetDialog")!!
        assertEquals(listOf("Local news", "Top stories"), texts(sheet.requireView()).take(2))

        semanticsNodes(sheet.requireView()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ItemsBottomSheetDialog") == null }
        assertEquals("javascript:onPick({\"success\":1,\"options\":[{\"value\":\"top\",\"display_name\":\"Top stories\"}]})",
            shadowOf(webView).lastEvaluatedJavascript)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ItemsBottomSheetDialog"))
    }

    @Test
    fun aSingleDropdownWithNoOptionsShowsNothing() {
        val (activity, _, bridge) = page()

        bridge.callNative("""{"action":"showDropdown","callback":"onPick","select_mode":"single","options":[]}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("ItemsBottomSheetDialog"))
    }

    @Test
    fun pageListsItsJournalistsAndHearsWhomTheReaderFollows() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        LocalServerConfig.install(cookie)
        store.follow(token, neighbor, false)
        val binder = SocialFollowBinder.findBinder(SocialProfile().apply { mediaId = neighbor })!!
        binder.setFollowStatusForce(false)
        val (activity, webView, bridge) = page()

        bridge.callNative("""{"action":"show_media_list","callback":"onFollow",
            "media_list":[{"media_id":"$neighbor","media_name":"Nora Neighbor","media_icon":"","media_role":"Reporter"}]}""")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("JournalistBottomSheetFragment")?.view }
        waitFor { sheet()?.let { "Nora Neighbor" in semanticTexts(it) } == true }
        assertEquals(listOf("Nora Neighbor", "Reporter", activity.getString(R.string.follow)), semanticTexts(sheet()!!).take(3))

        semanticsNodes(sheet()!!).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.follow) } }
            .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("javascript:onFollow({\"success\":1,\"media_id\":\"$neighbor\",\"followed\":true})", shadowOf(webView).lastEvaluatedJavascript)
        waitFor { store.following(token).size() > 0 }
        assertEquals(listOf(neighbor), store.following(token).map { it.asJsonObject.get("media_id").asString })

        store.follow(token, neighbor, false)
        binder.setFollowStatusForce(false)
    }

    @Test
    fun pageOpensTheImagePickerTheFeedbackReportAndTheOffenderMap() {
        val store = ApiServer.start().store()
        LocalServerConfig.install(store.register("picker" + System.nanoTime() + "@example.com", "picker-pass", "Picker").get("cookie").asString)
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        // a phone's process start creates Instabug's provider, which follows the app's screens
        Robolectric.setupContentProvider(InstabugContentProvider::class.java)
        val (activity, webView, bridge) = page()
        val main = shadowOf(Looper.getMainLooper())

        bridge.callNative("""{"action":"pickImage","callback":"onImage","id":"cover"}""")
        main.idle()
        val handOff = open(NBActivityHandleActivity::class.java, shadowOf(activity).nextStartedActivity)
        val picker = shadowOf(handOff).nextStartedActivity
        assertEquals(PickImageActivity::class.java.name, picker.component!!.className)
        assertEquals("JSBridge", picker.getStringExtra("source"))
        // the picker uploads the image the device's image list answers with, and hands back its address
        val pick = open(PickImageActivity::class.java, picker)
        val cover = File(activity.cacheDir, "cover.png")
        cover.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(pick).receiveResult(shadowOf(pick).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("image_select_list", JSONArray().put(JSONObject().put("path", cover.path)).toString()))
        waitFor { pick.isFinishing }
        shadowOf(handOff).receiveResult(picker, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        val image = JSONObject(shadowOf(webView).lastEvaluatedJavascript.removePrefix("javascript:onImage(").removeSuffix(")"))
        assertEquals(listOf(1, "cover"), listOf(image.getInt("success"), image.getString("id")))
        assertTrue(image.getString("filename"), image.getString("filename").startsWith("http://127.0.0.1:8642/image/"))
        assertTrue(URL(image.getString("filename")).readBytes().isNotEmpty())

        bridge.callNative("""{"action":"go_feedback","callback":"onFeedback"}""")
        val reporting = "com.instabug.bug.view.reporting.ReportingContainerActivity"
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == reporting }
        assertEquals(reporting, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("javascript:onFeedback({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)

        bridge.callNative("""{"action":"go_sex_offender_map"}""")
        main.idle()
        assertTrue(activity.isFinishing)
        // the app's own link, which its router takes
        val root = open(RootActivity::class.java, shadowOf(activity).nextStartedActivity)
        val map = shadowOf(root).nextStartedActivity
        assertEquals(SafetyMapActivity::class.java.name, map.component!!.className)
        assertEquals(Uri.parse("dalnelin://opensexoffender"), map.data)
    }

    @Test
    fun pageVotesForArticlesAndHasNoArticleDataToAsk() {
        val store = ApiServer.start().store()
        LocalServerConfig.install()
        val (_, webView, bridge) = page()
        val counts = { docid: String -> store.documents(docid)[0].asJsonObject.let { it["up"].asInt to it["down"].asInt } }
        val answer = { shadowOf(webView).lastEvaluatedJavascript.orEmpty() }
        val (up, down) = counts(VOTED[0])

        bridge.callNative("""{"action":"thumbsUp","callback":"onThumb","type":1,"doc":${store.documents(VOTED[0])[0]}}""")
        waitFor { answer().startsWith("javascript:onThumb(") }
        assertEquals("javascript:onThumb({\"success\":1,\"docId\":\"${VOTED[0]}\",\"upCount\":${up + 1},\"downCount\":$down})", answer())
        assertEquals(up + 1 to down, counts(VOTED[0]))

        val (otherUp) = counts(VOTED[1])
        bridge.callNative("""{"action":"operateDoc","callback":"onVote","type":"upvote","params":{"doc_id":"${VOTED[1]}","is_checked":true}}""")
        waitFor { answer().startsWith("javascript:onVote(") }
        assertEquals("javascript:onVote({\"success\":1})", answer())
        assertEquals(otherUp + 1, counts(VOTED[1]).first)
        assertTrue(GlobalDataCache.getInstance().isDocUped(VOTED[1]))

        // an article's page gets its data from the article screen's own bridge (getWebviewDataBridge)
        bridge.callNative("""{"action":"getDocData","callback":"onDoc"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onDoc({\"success\":0,\"errMsg\":\"No data\"})", answer())
    }

    @Test
    fun pageLogsItsEventsToTheAppsAnalytics() {
        val (_, webView, bridge) = page()
        val analytics = AnalyticsManager.getInstance()
        val properties = { type: String -> synchronized(analytics) { analytics.events.last { it.getString("event_type") == type } }.getJSONObject("event_properties") }

        bridge.callNative("""{"action":"logAmp","callback":"onAmp","event":"Poll Voted","properties":{"poll":"p-7"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onAmp({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        val amp = properties("Poll Voted")
        assertEquals(listOf("p-7", "JsBridge", "https://portal.example/local/events"),
            listOf(amp.getString("poll"), amp.getString("Source Page"), amp.getString("Link")))

        bridge.callNative("""{"action":"logNB","callback":"onNb","event":"followMediaAccount","properties":{"context":{"mediaId":"m-7","actionSrc":"discover"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onNb({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals("m-7", properties("click_follow_button").getString("media_id"))

        bridge.callNative("""{"action":"logNB","callback":"onNb","properties":{"poll":"p-7"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onNb({\"success\":0,\"errMsg\":\"Empty event\"})", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun anArticlesPageReportsHowItRendered() {
        ApiServer.start()
        LocalServerConfig.install()
        val article = open(NewsDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001"))
        waitFor { articleView(article.window.decorView) != null }
        val webView = articleView(article.window.decorView)!!
        val bridge = bridgeOf(webView)

        // Robolectric keeps the screen's own last script (a javascript: url) as the page's address, which no page
        // has: the page's calls are handed to their actions as the bridge hands those of the article's page.
        for (call in listOf("""{"action":"onPageStartRender"}""", """{"action":"onPageDomFinished","isSuccess":true,"domDuration":120}""",
                """{"action":"onPageJsFinished","isSuccess":true,"jsDuration":300}""")) {
            JSONObject(call).let { JsBridge.actions[it.getString("action")]!!.handle(bridge.context, it, bridge.ResponseSender("")) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val render = webView.pageLoadParams.webViewLoadParams
        assertEquals(listOf(true, true, true, 120L, 300L, "js"), listOf(render.receiveStartRender, render.receiveDomRender,
            render.receiveJsRender, render.domDuration, render.jsDuration, render.renderError))
    }

    /** webMonitor.sendResource: the article's page reports its timings; a call with no record or no timings is passed over. */
    @Test
    fun anArticlesPageReportsItsTimingsAndARecordWithoutThemIsPassedOver() {
        ApiServer.start()
        LocalServerConfig.install()
        val article = open(NewsDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001"))
        waitFor { articleView(article.window.decorView) != null }
        val monitor = shadowOf(articleView(article.window.decorView)!!).getJavascriptInterface("webMonitor") as NewsWebMonitorJsInterface

        monitor.sendResource("")
        monitor.sendResource("""{"url":"https://portal.example/a/1","domain":"portal.example"}""")
        monitor.sendResource("""{"url":"https://portal.example/a/1","domain":"portal.example","navigationTiming":{"navigationStart":1000,"responseStart":1250}}""")
        assertEquals(250L, article.fragment!!.getMonitorReportInfo().ttfb)
    }

    /** jsBridgeReady, onVideoReady, onVideoStatusChange: a page that is ready is told it is shown; its video reports are acknowledged. */
    @Test
    fun aReadyPageIsToldItIsShownAndItsVideoReportsAreAcknowledged() {
        val (_, webView, bridge) = page()

        bridge.callNative("""{"action":"jsBridgeReady"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:window.NBCallback.subscribeHandler({\"event\":\"onShow\",\"params\":{\"scene\":\"Loaded\"}})",
            shadowOf(webView).lastEvaluatedJavascript)

        for (action in listOf("onVideoReady", "onVideoStatusChange")) {
            bridge.callNative("""{"action":"$action","callback":"on$action","videoId":"v-1","status":"playing"}""")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("javascript:on$action({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        }
    }

    /** clickBadge, setArticleEndPosition, shareInNewsDetail: an article's page shows its publisher's badge, marks where the article ends, and shares it. */
    @Test
    fun anArticlesPageShowsItsBadgeMarksItsEndAndSharesIt() {
        val store = ApiServer.start().store()
        LocalServerConfig.install()
        val (article, webView, call) = article("0aAAa002")
        waitFor { article.getNews()?.mediaInfo != null }

        call("""{"action":"clickBadge"}""")
        val badge = { article.supportFragmentManager.findFragmentByTag("CertificationBottomFragment")?.view }
        waitFor { badge() != null }
        assertEquals(listOf("Coastal Weather Desk reports from the coast it covers.", "Verified local newsroom"),
            texts(badge()!!).filter { it.isNotBlank() }.take(2))

        call("""{"action":"setArticleEndPosition","position":512}""")
        assertEquals(512, webView.partialArticleAnchor)

        val shares = { store.documents("0aAAa002")[0].asJsonObject.get("share_count")?.asInt ?: 0 }
        val before = shares()
        call("""{"action":"shareInNewsDetail","to":"clipboard"}""")
        val clipboard = article.getSystemService(ClipboardManager::class.java)
        waitFor { clipboard.primaryClip != null }
        assertEquals("http://127.0.0.1:${ApiServer.PORT}/s/0aAAa002", clipboard.primaryClip!!.getItemAt(0).text.toString().substringBefore("?"))
        waitFor { shares() > before }
        assertEquals(before + 1, shares())
    }

    /** click_event_detail_location_btn, click_event_detail_time_btn: an event page's place opens the map; its time lets the reader pick one of its days for the calendar. */
    @Test
    fun anEventsPageOpensItsPlaceOnTheMapAndAddsThePickedDayToTheCalendar() {
        val store = ApiServer.start().store()
        GlobalDataCache.getInstance().cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(GlobalDataCache.getInstance().cookie)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openlocalevent?id=ev-3"))
            .setClass(RuntimeEnvironment.getApplication(), LocalEventDetailActivity::class.java)
        val detail = open(LocalEventDetailActivity::class.java, link)
        waitFor { detail.localEvent != null }
        val bridge = bridgeOf(detail.binding!!.webView)

        bridge.callNative("""{"action":"click_event_detail_location_btn","callback":"onPlace"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val map = shadowOf(detail).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", "geo:0,0?q=Zilker Park, Austin, TX"),
            listOf(map.action, map.`package`, map.data.toString()))

        bridge.callNative("""{"action":"click_event_detail_time_btn","callback":"onTime"}""")
        val sheet = { detail.supportFragmentManager.findFragmentByTag("LocalEventVariousTimeFragment")?.view }
        waitFor { sheet()?.let { "Sun, Dec 21, 7:00 PM" in texts(it) } == true }
        assertEquals(listOf("Sat, Dec 20, 7:00 PM", "Sun, Dec 21, 7:00 PM"), texts(sheet()!!).filter { it.contains("Dec") })
        val clickable = { semanticsNodes(sheet()!!).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // the second day, then the add button
        clickable()[1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        clickable().last().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val insert = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(1766278800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        waitFor { "ev-3" in store.calendarEvents }
        assertTrue("ev-3" in store.calendarEvents)
    }

    /** set_dark_mode: a page turns dark mode on; the app turns dark, keeps the choice and logs it. */
    @Test
    fun pageTurnsOnDarkMode() {
        val (_, _, bridge) = page()

        bridge.callNative("""{"action":"set_dark_mode","params":{"darkMode":"On"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ThemeManager.isNightMode(RuntimeEnvironment.getApplication()))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(2, getInt(0, "theme_mode"))
        val analytics = AnalyticsManager.getInstance()
        val nightMode = synchronized(analytics) { analytics.events.last { it.getString("event_type") == "Night Mode" } }
        assertTrue(nightMode.getJSONObject("event_properties").getBoolean("on"))
    }

    /** showAds: an article's page hands its ad slots to the article's ad loader, and later where they moved as the page laid out. */
    @Test
    fun anArticlesPageHandsItsAdSlotsToTheLoader() {
        ApiServer.start()
        LocalServerConfig.install()
        val (_, webView, call) = article("0aAAa001")
        val slot = { top: Int -> """{"slotId":"ad-1","rect":{"left":0,"top":$top,"right":300,"bottom":${top + 250}}}""" }

        // Robolectric's web view draws no page and has no size, so no slot falls inside the page's ad layer to be filled
        call("""{"action":"showAds","slots":[${slot(20)}]}""")
        val loader = bridgeOf(webView).context.callbacks!!
        assertEquals(listOf("ad-1"), loader.slots.map { it.slotId })

        call("""{"action":"showAds","update":true,"slots":[${slot(400)}]}""")
        assertEquals("javascript:onDone({\"success\":1})", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(400, loader.slots[0].bounds.top)
    }

    /** The article screen of [docid] once its article and page are there: the screen, its web view and a call as the page's bridge hands it on. */
    private fun article(docid: String): Triple<NewsDetailActivity, WebNewsDetailWebView, (String) -> Unit> {
        val article = open(NewsDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("doc_id", docid))
        waitFor { articleView(article.window.decorView) != null && article.getNews()?.title != null }
        val webView = articleView(article.window.decorView)!!
        val bridge = bridgeOf(webView)
        // As in anArticlesPageReportsHowItRendered: the page's calls are handed to their actions as the bridge does.
        val call = { json: String ->
            JSONObject(json).let { JsBridge.actions[it.getString("action")]!!.handle(bridge.context, it, bridge.ResponseSender("onDone")) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        return Triple(article, webView, call)
    }

    /** The article screen's web view. */
    private fun articleView(view: View): WebNewsDetailWebView? = when (view) {
        is WebNewsDetailWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { articleView(view.getChildAt(it)) }
        else -> null
    }

    private fun semanticTexts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    private fun bridgeOf(webView: WebView) = shadowOf(webView).getJavascriptInterface("NBJS") as JsBridge

    /** An in-app web page showing [url]: the screen, its web view and the bridge the page calls. */
    private data class Page(val activity: ParticleWebViewActivity, val webView: WebView, val bridge: JsBridge)

    private fun page(url: String = "https://portal.example/local/events"): Page {
        val activity = open(ParticleWebViewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java).putExtra("url", url))
        val webView = activity.findViewById<WebView>(R.id.web_view)
        return Page(activity, webView, bridgeOf(webView))
    }

    private val fontSizeLevel = FontSettings.fontSizeLevel
    private val earlierThemeMode = ThemeManager.currentThemeMode
    private val earlierNightMode = AppCompatDelegate.getDefaultNightMode()
    private val earlierAccount = GlobalDataCache.getInstance().activeAccount
    private val earlierCookie = GlobalDataCache.getInstance().cookie
    private val earlierDoNotSell = PreferenceStore.getBoolean("gad_rdp", false)
    private val earlierRdp = AppState.gadRdp
    private val earlierGuideOver = PreferenceStore.getBoolean("user_guide_over", false)
    private val earlierFirstLaunch = PreferenceStore.getBoolean("activity_fl", true)

    /** As a new install: nobody signed in (an earlier test may leave its user, even a guest, active), no article voted for. */
    @Before
    fun signedOut() {
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        notVoted()
    }

    private fun notVoted() = VOTED.forEach {
        GlobalDataCache.getInstance().removeFromInteraction(it)
        EmojiManager.updateSelectedCache(it, null)
    }

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.close() }
        ThemeManager.currentThemeMode = earlierThemeMode
        AppCompatDelegate.setDefaultNightMode(earlierNightMode)
        GlobalDataCache.getInstance().setActiveAccount(earlierAccount)
        GlobalDataCache.getInstance().cookie = earlierCookie
        // Later tests start with the font size this one found.
        if (FontSettings.fontSizeLevel != fontSizeLevel) FontSettings.setFontSizeLevel(fontSizeLevel)
        PreferenceStore.putBoolean("gad_rdp", earlierDoNotSell)
        AppState.gadRdp = earlierRdp
        PreferenceStore.putBoolean("user_guide_over", earlierGuideOver)
        PreferenceStore.putBoolean("activity_fl", earlierFirstLaunch)
        notVoted()
    }

    private companion object {
        /** The articles the page votes for. */
        val VOTED = listOf("0aAAa003", "0aAAa004")
    }
}
