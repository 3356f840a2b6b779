package com.renteto.feature.nia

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
import json.JsonObjectFactory
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.nia.ui.LocalNiaViewModel
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.infra.ui.ThemeManager
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList

class NiaSettingActivity : AppCompatActivity() {

    private val viewModel: ChatViewModel by viewModels()
    private val niaViewModel: NiaViewModel by viewModels()

    var source: String = "settings"
    var userInitMessage: String? = null

    companion object {
        const val SHORTCUT_QUESTION: String = "shortcut_question"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before the window and views
        // are created.
        ThemeManager.applyDefaultTheme(this)
        super.onCreate(savedInstanceState)

        // An empty shortcut extra is ignored, so the defaults ("settings", no message) stay.
        intent.getStringExtra(SHORTCUT_QUESTION)?.takeIf { it.isNotEmpty() }?.let {
            userInitMessage = it
            source = SHORTCUT_QUESTION
        }

        // A non-empty "question" from a deep link replaces any shortcut message, but source keeps
        // whatever the shortcut step set.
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

        // The screen is built only after both intent checks, so it receives the final message and
        // source.
        setContent {
            CompositionLocalProvider(LocalNiaViewModel provides niaViewModel) {
                SettingScreen(
                    viewModel,
                    niaViewModel,
                    userInitMessage,
                    source
                )
            }
        }

        val properties = JsonObjectFactory.newJsonObject(source, "source", "", "promptId")
        EventReporterBase.addStringProperty(properties, "source", source)
        EventReporterBase.addStringProperty(properties, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty("")) {
            EventReporterBase.addStringProperty(properties, "meta", "")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_INIT_CHAT, properties)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes, so the flag is cleared
        // after the first visit.
        PreferenceStore.putBoolean("niaSettingFirstTime3", false)

        // The leave event carries the same source as the init event, so the two can be paired.
        val properties = JsonObjectFactory.newJsonObject(source, "source", "", "promptId")
        EventReporterBase.addStringProperty(properties, "source", source)
        EventReporterBase.addStringProperty(properties, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty("")) {
            EventReporterBase.addStringProperty(properties, "meta", "")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_LEAVE_CHAT, properties)
    }

    override fun onBackPressed() {
        // As task root, going back would leave the app, so HomeActivity is opened first; finish()
        // runs on both paths.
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
            // Any failure while reading the saved list is swallowed, so the chat simply starts
            // without the restored messages.
            val restored = savedInstanceState.getParcelableArrayList<ChatMessage>("chat_messages")
            if (!restored.isNullOrEmpty()) {
                // Only messages with text or items are restored
                viewModel.appendMessages(restored.filter { it.text.isNotEmpty() || it.items.isNotEmpty() })
            }
        } catch (_: Exception) {}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            val messages = viewModel.messagesFlow.value
            // The current messages are copied into an ArrayList because the Bundle API takes that
            // type.
            outState.putParcelableArrayList("chat_messages", ArrayList(messages))
        } catch (_: Exception) {}
    }
}
