/*
 * Hosts a chat screen that can be opened from settings, from a shortcut or from a view link.
 * onCreate resolves the first question and the source label from the intent, hands both to the
 * SettingScreen composable and logs an init event; onDestroy clears a preference flag and logs a
 * leave event. The ChatViewModel's messages are written to the saved-state bundle and read back so
 * a recreated activity can refill an empty chat. SettingScreen sets the request context once,
 * loads the options for the source, and draws the chat with an optional welcome and suggestion
 * list under a top bar with back and Settings.
 */
package com.renteto.feature.nia

import com.renteto.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.chat2.ChatMessage
import app.chat.ChatViewModel
import app.util.PreferenceStore
import ads.events.EventReporterBase
import app.colorspace.AppHelpers
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.nia.ui.LocalNiaViewModel
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.infra.ui.ThemeManager
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.ui.NBChatScreen
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.components.OnBoardNia
import com.renteto.feature.nia.ui.components.SettingHintMessage
import com.renteto.feature.settings.SettingsActivity
import app.util.JsonUtils
import org.json.JSONObject

class NiaSettingActivity : AppCompatActivity() {

    private val viewModel: ChatViewModel by viewModels()
    private val niaViewModel: NiaViewModel by viewModels()

    /**
     * Starts as "settings" and changes only to SHORTCUT_QUESTION when the shortcut extra is
     * non-empty; it is sent with every analytics event and request context from this screen.
     */
    var source: String = "settings"
    /**
     * Stays null unless the shortcut extra or the link's question parameter gives a non-empty
     * value.
     */
    var userInitMessage: String? = null

    companion object {
        const val SHORTCUT_QUESTION: String = "shortcut_question"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the window is built with it.
        ThemeManager.applyDefaultTheme(this)
        super.onCreate(savedInstanceState)

        intent.getStringExtra(SHORTCUT_QUESTION)?.takeIf { it.isNotEmpty() }?.let {
            userInitMessage = it
            source = SHORTCUT_QUESTION
        }

        // The link check runs after the shortcut check, so a non-empty question parameter replaces
        // a shortcut question; source keeps whatever value the shortcut step set, for example
        // "shortcut_question" with the link's text.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {
                val url = uri.toString()
                if (url.startsWith("sampleapp://localgpt")) {
                    val userInitMessage = uri.getQueryParameter("question")
                    if (!userInitMessage.isNullOrEmpty()) {
                        this.userInitMessage = userInitMessage
                    }
                }
            }
        }

        // setContent runs after the intent is parsed, so the composable receives the resolved
        // question and source rather than the defaults.
        setContent {
            // The same NiaViewModel passed as an argument is also exposed through
            // LocalNiaViewModel for composables further down.
            CompositionLocalProvider(LocalNiaViewModel provides niaViewModel) {
                SettingScreen(
                    viewModel,
                    niaViewModel,
                    userInitMessage,
                    source
                )
            }
        }

        // Properties carry the source and the current time in milliseconds as a string.
        val properties = AppHelpers.newJsonObject(source, "source", "", "promptId")
        EventReporterBase.addStringProperty(properties, "source", source)
        EventReporterBase.addStringProperty(properties, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty("")) {
            EventReporterBase.addStringProperty(properties, "meta", "")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_INIT_CHAT, properties)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including a configuration change, so the flag is false after
        // the first time the screen is left.
        PreferenceStore.putBoolean("niaSettingFirstTime3", false)

        val properties = AppHelpers.newJsonObject(source, "source", "", "promptId")
        EventReporterBase.addStringProperty(properties, "source", source)
        EventReporterBase.addStringProperty(properties, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty("")) {
            EventReporterBase.addStringProperty(properties, "meta", "")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_LEAVE_CHAT, properties)
    }

    override fun onBackPressed() {
        // When nothing sits below this activity in the task, as after a shortcut or link launch,
        // back opens HomeActivity instead of leaving the app; finish runs in both branches.
        if (isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
        finish()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        try {
            val restored = savedInstanceState.getParcelableArrayList<ChatMessage>("chat_messages")
            // The activity-scoped ChatViewModel survives configuration changes, so it is only
            // refilled when it is empty, which keeps messages from being appended twice after a
            // rotation; any read failure leaves the chat as it is.
            if (!restored.isNullOrEmpty() && viewModel.messagesFlow.value.isEmpty()) {
                // Only messages with text or items are restored
                viewModel.appendMessages(restored.filter { it.content.isNotEmpty() || it.functions.isNotEmpty() })
            }
        } catch (_: Exception) {}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The full message list is saved, including messages the restore step drops for having
            // no content and no functions.
            val messages = viewModel.messagesFlow.value
            outState.putParcelableArrayList("chat_messages", ArrayList(messages))
        } catch (_: Exception) {}
    }
}

/**
 * The defaults create new view models when a caller omits them; the activity always passes its own
 * instances.
 */
@Composable
fun SettingScreen(
    viewModel: ChatViewModel = ChatViewModel(),
    model: NiaViewModel = NiaViewModel(),
    userInitMessage: String? = null,
    source: String = "settings",

) {
    val context = LocalContext.current
    // Keyed on Unit, this runs once when the screen enters composition and not on recomposition.
    LaunchedEffect(key1 = Unit) {
        val map = JSONObject()
        map.put("sourcePage", source)
        map.put("source", source)
        // The request context is set before options are fetched, and the same sourcePage/source
        // pair is also passed as extraContext to NBChatScreen, so the two copies must be kept
        // in step.
        viewModel.requestConfig = NiaHelper.getCurrentContext(map)
        model.getNiaOptions(source)
    }
    // Until options load the state or its profile can be null, in which case there is no welcome,
    // no suggestions and an empty title.
    val viewState by model.viewState.collectAsState()
    Scaffold(
        modifier = Modifier,

        ) { padding ->
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.pm_neutral_bg_default))
                .statusBarsPadding()
                .navigationBarsPadding()
                .consumeWindowInsets(
                    padding
                )
                .imePadding()
        ) {


            // The 40 dp top padding leaves room for the 40 dp bar that is drawn later in the same
            // Box and so sits on top.
            NBChatScreen(
                viewModel = viewModel,
                modifier = Modifier
                    .padding(top = 40.dp),
                onBoard = if (viewState?.profile != null)
                    {
                        {
                            OnBoardNia(
                                viewState?.profile?.niaWelcomeMessage ?: "",
                                viewState?.profile?.icon
                            )
                        }
                }else null,
                trailing = if (!viewState?.options.isNullOrEmpty() && viewState?.profile != null)
                {
                    {
                        SettingHintMessage(
                            viewState?.profile?.optionsTitle ?: "",
                            viewState?.options?.map { it.text } ?: listOf(),
                            { message ->
                                val params = JsonObject()
                                // The source and message type are written under both camel-case
                                // and snake-case keys.
                                params.addProperty("source", source)
                                params.addProperty("messageType", "recommended")
                                JsonUtils.addStringProperty(params, "source", source)
                                JsonUtils.addStringProperty(params, "message_type", "recommended")
                                EventRouter.logEventWithDefaults(TrackingEvent2.NIA_USER_MESSAGE, params)
                                // The event is logged before the message is sent, so a tap is
                                // tracked even if sending does not go through; condition "click"
                                // marks the message as picked from the suggested options rather
                                // than typed.
                                viewModel.sendMessage(message, condition = "click")
                            }
                        )
                    }
                }else null,
                extraContext = JSONObject().apply {
                    put("sourcePage", source)
                    put("source", source)
                },
                title = viewState?.profile?.welcomeMessage ?: "",
                userInitMessage = userInitMessage,
                source = source
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .height(40.dp)
                    .background(colorResource(id = R.color.pm_neutral_bg_default))
                    .padding(horizontal = 16.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nb_arrow_left_2),
                    tint = colorResource(id = R.color.content_primary),
                    contentDescription = "back",
                    modifier = Modifier
                        .noRippleClickable {
                            // Finishing here does not go through onBackPressed, so the
                            // HomeActivity redirect for a task root does not apply to this button.
                            context.let { if (it is Activity) it.finish() }
                        }
                )
                // The weighted spacer pushes the Settings label to the far end of the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                // The semantics label names the tap target for screen readers; the tap opens
                // SettingsActivity on top without finishing this screen.
                Box(modifier = Modifier
                    .semantics {
                        contentDescription = "Settings"
                    }.noRippleClickable {
                        (context as? Activity)?.startActivity(Intent(context, SettingsActivity::class.java))
                    }

                ) {
                    NBUIFontText(
                        "Settings",
                        R.style.Text_16_Medium_to_Normal,
                        Modifier,
                        R.color.content_primary,
                        contentDescription = "Settings"
                    )
                }
            }



        }
    }

}
