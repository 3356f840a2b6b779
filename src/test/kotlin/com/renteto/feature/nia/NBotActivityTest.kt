package com.renteto.feature.nia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import app.chat.ChatViewModel
import app.chat.runFunctionCalls
import app.chat2.ChatFunction
import app.chat2.ToolKind
import app.misc.ServerConfig
import belriro.FunctionRegistry
import callback.ToolCallback
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.infra.ui.ThemeManager
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * The assistant: a question asked from another page is answered by the agent service with the
 * stories it finds, and an answer the service streams in several messages is shown whole; the
 * settings assistant keeps its chat when the system rebuilds the screen; the
 * options a page shows come from the server and a tapped one is asked; a topic shows its stories and comments;
 * the chat's location picker suggests the server's places for what is typed and hands on the one picked;
 * the assistant turns dark mode on with the boolean its schema declares, or with the text true;
 * a reply that is only a UI call keeps that call once its empty text is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class NBotActivityTest {

    private val server = ApiServer.start()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(NBotActivity::class.java, intent).setup().also { opened += it }.get()

    @Test
    fun questionIsAnsweredWithMatchingStories() {
        LocalServerConfig.install()
        val activity = open(NBotActivity.newIntent(RuntimeEnvironment.getApplication(), "Any news about the bakery?", "home"))

        waitFor { texts(activity.window.decorView).any { "Local bakery wins state pie contest" in it } }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "Local bakery wins state pie contest" in it })
        assertTrue(shown.toString(), "Any news about the bakery?" in shown)
    }

    @Test
    fun answerStreamedInTwoMessagesIsShownWhole() {
        LocalServerConfig.install()
        // An agent service that streams its answer as two messages, one a line: a piece of the text, then the completed rest.
        val agent = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        agent.createContext("/") { exchange ->
            val body = ("""{"status":0,"message":"","data":{"type":"message","content":"The bakery won"}}""" + "\n" +
                """{"status":0,"message":"completed","data":{"type":"message","content":" the pie contest."}}""" + "\n").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        agent.start()
        val config = ServerConfig.getInstance()
        ServerConfig.instance = ServerConfig(JSONObject(config.json.toString()).put("agent", "http://127.0.0.1:${agent.address.port}/"))
        try {
            val activity = open(NBotActivity.newIntent(RuntimeEnvironment.getApplication(), "Who won the pie contest?", "home"))
            waitFor { texts(activity.window.decorView).any { "The bakery won the pie contest." in it } }
            assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { "The bakery won the pie contest." in it })
        } finally {
            ServerConfig.instance = config
            agent.stop(0)
        }
    }

    @Test
    fun assistantTurnsOnDarkModeWithTheSchemasBoolean() {
        LocalServerConfig.install()
        NiaHelper.initNiaSdk()
        FunctionRegistry.invokeByName("set_dark_mode", """{"dark_mode":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ThemeManager.isNightMode(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun assistantTurnsOnDarkModeWithTheTextTrue() {
        LocalServerConfig.install()
        NiaHelper.initNiaSdk()
        FunctionRegistry.invokeByName("set_dark_mode", """{"dark_mode":"true"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ThemeManager.isNightMode(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun replyThatIsOnlyAUiCallKeepsTheCall() {
        LocalServerConfig.install()
        NiaHelper.initNiaSdk()
        val chat = ChatViewModel()
        // The stream announced the picker under its reply's id and sent no text, so the empty reply was dropped when it finished.
        chat.pendingToolCalls += ChatFunction("reply-1", "draw_location_picker_ui", "{}", "call-1", ToolKind.REGULAR, null, true)
        runBlocking { chat.runFunctionCalls(Ref.BooleanRef(), "reply-1") }
        assertTrue(chat.messagesFlow.value.toString(), chat.messagesFlow.value.any { m -> m.functions.any { it.name == "draw_location_picker_ui" } })
    }

    @Test
    fun settingsAssistantKeepsItsChatWhenRebuilt() {
        val app = RuntimeEnvironment.getApplication()
        LocalServerConfig.install()
        val intent = Intent(app, NiaSettingActivity::class.java).putExtra(NiaSettingActivity.SHORTCUT_QUESTION, "Clear Cache")
        val controller = Robolectric.buildActivity(NiaSettingActivity::class.java, intent).setup().also { opened += it }
        val answer = "I found no stories about \"Clear Cache\"."
        waitFor { answer in texts(controller.get().window.decorView) }
        val saved = Bundle()
        controller.saveInstanceState(saved)

        val rebuilt = Robolectric.buildActivity(NiaSettingActivity::class.java, Intent(app, NiaSettingActivity::class.java))
            .setup(saved).also { opened += it }.get()
        waitFor { answer in texts(rebuilt.window.decorView) }
        assertTrue(texts(rebuilt.window.decorView).toString(), answer in texts(rebuilt.window.decorView))
        assertTrue("Clear Cache" in texts(rebuilt.window.decorView))
    }

    // A phone-sized window: the chat list composes only the messages in view.
    @Config(qualifiers = "h1000dp")
    @Test
    fun pageOptionsComeFromTheServerAndATappedOneIsAsked() {
        LocalServerConfig.install()
        val options = server.store().assistantOptions("home", null).getAsJsonArray("options").map { it.asJsonObject.get("text").asString }
        val activity = open(NBotActivity.newIntent(RuntimeEnvironment.getApplication(), "", "home"))
        waitFor { texts(activity.window.decorView).containsAll(options) }
        assertTrue(texts(activity.window.decorView).toString(), options.isNotEmpty() && texts(activity.window.decorView).containsAll(options))

        tap(activity, options[0])
        val story = options[0].removePrefix("What's new on ").removeSuffix("?")
        waitFor { texts(activity.window.decorView).any { "Here is what I found" in it && story in it } }
        assertTrue(texts(activity.window.decorView).toString(),
            texts(activity.window.decorView).any { "Here is what I found" in it && story in it })
    }

    @Test
    fun topicShowsItsRelatedStoriesAndComments() {
        LocalServerConfig.install()
        // The trending module opens a topic as the chat's "local_topic=" message.
        val topic = "topic_0aAAa003"
        val related = server.store().topicDocs(topic).map { it.asJsonObject.get("title").asString }
        val comment = server.store().topicReactions(topic, 0, 1)[0].asJsonObject.getAsJsonObject("comment").get("comment").asString
        val activity = open(NBotActivity.newIntent(RuntimeEnvironment.getApplication(), "local_topic=$topic", "top_topics"))

        waitFor { texts(activity.window.decorView).containsAll(related + comment) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), related.isNotEmpty() && shown.containsAll(related + comment))
        assertTrue(shown.toString(), "Local bakery wins state pie contest" in shown)
    }

    @Test
    fun locationPickerSuggestsTheServersPlacesAndGivesThePickedOne() {
        LocalServerConfig.install()
        // The chat renders the picker when the agent calls the registered draw_location_picker_ui.
        NiaHelper.initNiaSdk()
        var picked: String? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { opened += it }
        val activity = controller.get()
        activity.setContent {
            FunctionRegistry.renderComposable("draw_location_picker_ui", "{}", object : ToolCallback {
                override fun onResult(result: String, type: String) {
                    picked = result
                }
            })
        }
        val hints = server.store().locationHints("spring").map { it.asJsonObject.get("value").asString }
        waitFor { setTextNode(activity) != null }
        setTextNode(activity)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("spring"))

        waitFor { texts(activity.window.decorView).containsAll(hints) }
        assertTrue(texts(activity.window.decorView).toString(), hints.size == 2 && texts(activity.window.decorView).containsAll(hints))
        tap(activity, hints[1])
        assertEquals("select location: " + hints[1], picked)
    }

    private fun setTextNode(activity: Activity): SemanticsNode? {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
    }

    /** Taps the Compose clickable that holds the text view showing [text] (the chips are views inside Compose). */
    private fun tap(activity: Activity, text: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val all = views(activity.window.decorView)
        val chip = all.filterIsInstance<TextView>().first { it.text.toString() == text }
        val at = IntArray(2).also { chip.getLocationInWindow(it) }
        val point = Offset(at[0] + 4f, at[1] + chip.height / 2f)
        semanticsNodes(activity.window.decorView)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(point) }
            .minBy { it.size.width * it.size.height }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
