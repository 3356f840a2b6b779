/*
 * Shows the chat screen for the search entry point and decides the query it opens with. A one-time
 * launched effect sets the chat request config, asks the model for "search" options, picks the
 * starting query and then stores it as the model's last query. Until that effect has run, curQuery
 * is null and nothing is drawn inside the box. A separate one-time disposable effect logs the chat
 * entry at once and the exit when the screen leaves composition. The title comes from the model's
 * view state, which is collected here.
 */
package com.renteto.feature.nia.ui.components

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.chat.ChatViewModel
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import json.JsonParams
import ads.events.EventReporterBase
import com.renteto.R
import com.renteto.feature.nia.ui.NBChatScreen
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.NiaViewModel
import org.json.JSONObject

@Composable
fun NiaSearchScreen(
    viewModel: ChatViewModel = remember { ChatViewModel() },
    model: NiaViewModel = remember { NiaViewModel() },
    userInitMessage: String? = null,
) {
    val context = LocalContext.current
    // Null means the launched effect has not yet chosen a query, so the chat stays hidden until
    // then.
    val curQuery = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(key1 = Unit) {
        viewModel.requestConfig = NiaHelper.getCurrentContext()
        model.getNiaOptions("search")
        // A message equal to the stored last query opens the chat with an empty initial message
        // instead of repeating it; for example, lastQuery "shoes" and userInitMessage "shoes" give
        // "". A null message gives "" in either branch.
        curQuery.value = if (userInitMessage == model.lastQuery) {
            ""
        } else {
            userInitMessage ?: ""
        }
        // This must follow the comparison above, since storing first would make the two values
        // always equal.
        model.lastQuery = userInitMessage
    }
    // The Unit key makes the entry event fire once per time the screen enters composition, with
    // the exit logged when it leaves.
    DisposableEffect(key1 = Unit) {
        trackSearchEntry()
    }
    val viewState = model.viewState.collectAsState()
    Box(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.base_nb_bkg),
                    shape = RectangleShape)) {
        if (curQuery.value != null) {
            // The title falls back to empty while the view state or its profile is still null.
            val welcomeMessage = viewState.value?.profile?.welcomeMessage ?: ""
            val msgExtraInfo = JSONObject()
                    .apply {
                        put("sourcePage", "search")
                        put("source", "search")
                    }
            NBChatScreen(viewModel, Modifier.padding(top = 8.dp, bottom = 0.dp), null, null,
                    title = welcomeMessage,
                    userInitMessage = curQuery.value,
                    source = "search",
                    extraContext = msgExtraInfo)
        }
    }
}

// Logs the chat entry now and the chat exit when the effect is disposed.
private fun trackSearchEntry(): DisposableEffectResult {
    JsonParams.of("source", "Search", "promptId", "").apply {
        EventReporterBase.addStringProperty(this, "source", "Search")
        // The timestamp is taken at the moment of logging, so entry and exit carry their own
        // times.
        EventReporterBase.addStringProperty(this, "ts", System.currentTimeMillis().toString())
        if (!TextUtils.isEmpty("")) {
            EventReporterBase.addStringProperty(this, "meta", "")
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.NIA_INIT_CHAT, this)
    }
    return object : DisposableEffectResult {
        override fun dispose() {
            JsonParams.of("source", "Search", "promptId", "").apply {
                EventReporterBase.addStringProperty(this, "source", "Search")
                EventReporterBase.addStringProperty(this,
                        "ts",
                        System.currentTimeMillis().toString())
                if (!TextUtils.isEmpty("")) {
                    EventReporterBase.addStringProperty(this, "meta", "")
                }
                EventRouter.logEventWithDefaults(TrackingEvent2.NIA_LEAVE_CHAT, this)
            }
        }
    }
}
