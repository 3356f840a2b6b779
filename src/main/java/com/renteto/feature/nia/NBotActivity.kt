/*
 * Reads an optional first question and a source tag, either from a view intent whose URI contains
 * the localgpt scheme or from the extras set by newIntent, then hosts the Compose MainScreen with
 * the activity-scoped chat and Nia view models. Init and leave analytics events carrying that
 * source tag are logged in onCreate and onDestroy. Chat history goes into the saved instance state
 * under one key and is restored only into an empty chat view model. MainScreen sets the chat
 * request context and loads options once, then draws the chat with an optional profile header,
 * optional suggestion chips and a back bar.
 */
package com.renteto.feature.nia

import com.renteto.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import ads.events.EventReporterBase
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.chat.ChatViewModel
import app.colorspace.AppHelpers
import app.util.PreferenceStore
import com.google.gson.JsonObject
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.nia.ui.LocalNiaViewModel
import com.renteto.feature.nia.ui.NiaViewModel
import androidx.appcompat.app.AppCompatActivity
import app.chat2.ChatMessage
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.nia.ui.NBChatScreen
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.components.OnBoardNia
import com.renteto.feature.nia.ui.components.SettingHintMessage
import app.util.JsonUtils
import org.json.JSONObject
import tracking.EventTracker

/**
 * Chat screen for the Nia assistant.
 *
 * Can also be opened by the deep link `dalnelin://localgpt?question=...`.
 */
class NBotActivity : AppCompatActivity() {

    /**
     * Scoped to the activity through viewModels(), so this instance and its messages outlive
     * configuration changes, which is why restoring history is guarded by an emptiness check.
     */
    private val viewModel: ChatViewModel by viewModels()

    /**
     * Public because setContent also provides this instance through LocalNiaViewModel, so nested
     * composables get the same object as the one passed as model.
     */
    val niaViewModel: NiaViewModel by viewModels()

    /** From the intent; not saved in instance state */
    @JvmField
    var userInitMessage: String? = null

    /** Source page tag for analytics */
    private var sourcePage: String = ""

    /**
     * The two extra keys are written by newIntent and read back in the non-view branch of
     * onCreate, so renaming one side breaks the hand-off.
     */
    companion object {
        const val ARG_USER_INIT_MESSAGE = "userInitMessage"
        const val ARG_SOURCE_PAGE = "sourcePage"

        fun newIntent(context: Context, userInitMessage: String, sourcePage: String): Intent {
            return Intent(context, NBotActivity::class.java).apply {
                putExtra(ARG_USER_INIT_MESSAGE, userInitMessage)
                putExtra(ARG_SOURCE_PAGE, sourcePage)
            }
        }

        fun start(context: Context, userInitMessage: String, sourcePage: String) {
            context.startActivity(newIntent(context, userInitMessage, sourcePage))
        }
    }

    /**
     * Intent parsing runs before setContent so the composition captures the final userInitMessage
     * and sourcePage values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse intent — external deep-link has priority over typed extras
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {
                val uriStr = uri.toString()
                if (uriStr.contains("dalnelin://localgpt")) {
                    val question = uri.getQueryParameter("question")
                    if (question != null && question.isNotEmpty()) {
                        userInitMessage = question
                    }
                }
                // Any view intent with a URI gets the deeplink tag, even when the URI does not
                // contain the localgpt scheme.
                sourcePage = "deeplink"
            }
        } else {
            // getStringExtra returns null when the extra is absent, so userInitMessage stays
            // nullable, whereas a missing source falls back to an empty string.
            userInitMessage = intent.getStringExtra(ARG_USER_INIT_MESSAGE)
            sourcePage = intent.getStringExtra(ARG_SOURCE_PAGE) ?: ""
        }

        // Set content after intent parsing
        setContent {
            // Both view models go in by parameter and niaViewModel also through the composition
            // local, so either access path reaches the same instance.
            CompositionLocalProvider(LocalNiaViewModel provides niaViewModel) {
                MainScreen(
                    viewModel = viewModel,
                    model = niaViewModel,
                    userInitMessage = userInitMessage,
                    sourcePage = sourcePage
                )
            }
        }

        // Fire init chat event
        val emptyPromptId = ""
        val initData: JsonObject = AppHelpers.newJsonObject(sourcePage, "source", "", "promptId")
        EventReporterBase.addStringProperty(initData, "source", sourcePage)
        EventReporterBase.addStringProperty(initData, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty(emptyPromptId)) {
            EventReporterBase.addStringProperty(initData, "meta", emptyPromptId)
        }
        // This runs on every onCreate, so an activity recreated after rotation logs the init event
        // again.
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_INIT_CHAT, initData)
    }

    /**
     * onDestroy also runs on configuration changes, so the preference flag is cleared and the
     * leave event is logged each time the activity is recreated, not only on exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        PreferenceStore.putBoolean("niaSettingFirstTime3", false)

        // Fire leave chat event
        val emptyPromptId = ""
        val leaveData: JsonObject = AppHelpers.newJsonObject(sourcePage, "source", "", "promptId")
        EventReporterBase.addStringProperty(leaveData, "source", sourcePage)
        EventReporterBase.addStringProperty(leaveData, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty(emptyPromptId)) {
            EventReporterBase.addStringProperty(leaveData, "meta", emptyPromptId)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_LEAVE_CHAT, leaveData)
    }

    /**
     * When this is the only activity in its task, such as after a deep link, HomeActivity is
     * opened first so back does not leave the app, and finish runs in both branches.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
        this.finish()
    }

    /**
     * Any exception while reading the bundle is swallowed, so a bad saved state simply starts with
     * an empty chat.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            val chatMessages = savedInstanceState.getParcelableArrayList<ChatMessage>("chat_messages")
            // Restores only when saved messages exist and the surviving view model has none, which
            // avoids duplicating history that the view model kept across rotation.
            if (chatMessages != null && chatMessages.isNotEmpty() && viewModel.messagesFlow.value.isEmpty()) {
                // Messages with neither content nor functions are dropped so empty bubbles are not
                // restored.
                val messagesToRestore = chatMessages
                    .filter { it.content.isNotEmpty() || it.functions.isNotEmpty() }
                // Restored messages are appended only when the view model holds no messages, so a
                // surviving view model keeps its own history.
                viewModel.appendMessages(messagesToRestore)
            }
        } catch (_: Exception) {
            // Skip restore if any error occurs
        }
    }

    /**
     * Uses the same chat_messages key as onRestoreInstanceState, and the list is copied into an
     * ArrayList because putParcelableArrayList requires that type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            val chatMessages = viewModel.messagesFlow.value
            outState.putParcelableArrayList("chat_messages", ArrayList(chatMessages))
        } catch (_: Exception) {
            // Skip save if any error occurs
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainScreen(
    viewModel: ChatViewModel = ChatViewModel(),
    model: NiaViewModel = NiaViewModel(),
    userInitMessage: String? = null,
    sourcePage: String = "",
) {

    val activity = LocalContext.current
    // With the Unit key this effect runs once per entry into composition, not on recomposition,
    // and requestConfig is set before the options request starts.
    LaunchedEffect(Unit) {
        val jsContext = JSONObject()
        jsContext.put("sourcePage", sourcePage)
        jsContext.put("source", sourcePage)
        viewModel.requestConfig = NiaHelper.getCurrentContext(jsContext)
        model.getNiaOptions(sourcePage)
    }

    // Each emission of viewState recomposes this screen, and the value may be null until the
    // options load.
    val viewState = model.viewState.collectAsState()

    Scaffold(
        modifier = Modifier
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.nb_bg), RectangleShape)
                .statusBarsPadding()
                .navigationBarsPadding()
                .consumeWindowInsets(it)
                .imePadding()
        ) {
            // Falls back to an empty string until a profile arrives.
            val welcomeMessage = viewState.value?.profile?.welcomeMessage ?: ""

            // The header slot stays null without a profile, and the lambda reads the state when it
            // runs, so it shows the latest profile values.
            val header: (@Composable () -> Unit)? = if (viewState.value?.profile != null) {
                {
                    val niaWelcomeMessage = viewState.value?.profile?.niaWelcomeMessage?:""
                    val icon = viewState.value?.profile?.icon
                    OnBoardNia(niaWelcomeMessage, icon)
                }
            } else null

            // Suggestions appear only when at least one option exists and a profile is present,
            // because the chip title comes from the profile.
            val suggest: (@Composable () -> Unit)? = if (viewState.value?.options?.isNotEmpty() == true && viewState.value?.profile !=null) {
                {
                    val options = viewState.value?.options?.map { it.text }?: emptyList()
                    val optionsTitle = viewState.value?.profile?.optionsTitle?:""
                    // A tapped chip first logs a user message event marked recommended and then
                    // sends the chip text with the click origin.
                    SettingHintMessage(optionsTitle, options) { message ->
                        val params = JsonObject()
                        JsonUtils.addStringProperty(params, "source", sourcePage)
                        JsonUtils.addStringProperty(params, "message_type", "recommended")
                        EventTracker.track(TrackingEvent2.NIA_USER_MESSAGE, params)
                        viewModel.sendMessage(message, "click")
                    }
                }
            } else null

            // Rebuilt on every recomposition with the same two keys as the effect's context, and
            // passed to the chat screen as extraContext.
            val jsContext = JSONObject()
            jsContext.put("sourcePage", sourcePage)
            jsContext.put("source", sourcePage)
            // The top padding of 40 dp matches the height of the back bar, which is drawn after
            // this screen in the same Box and therefore sits over its top edge.
            NBChatScreen(
                viewModel,
                Modifier.padding(top = 40.dp),
                header,
                suggest,
                false,
                welcomeMessage,
                userInitMessage,
                sourcePage,
                extraContext = jsContext
            )

            // Back bar drawn over the top of the chat screen
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .background(colorResource(R.color.nb_bg), RectangleShape)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping calls finish directly instead of onBackPressed, so HomeActivity is not
                // opened even when this activity is the task root, and nothing happens if the
                // context is not an Activity.
                Icon(
                    painter = painterResource(R.drawable.nb_ic_back),
                    contentDescription = "back",
                    modifier = Modifier.noRippleClickable {
                        (activity as? Activity)?.finish()
                    },
                    tint = colorResource(R.color.nb_title)
                )
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
