/*
 * Renders a chat screen driven by a ChatViewModel: the message list and ChatState come from its
 * flows, and its event stream triggers scrolling, local option actions and navigation. On first
 * composition, an optional initial message is routed by its prefix into the view model as attached
 * content, an injected assistant reply or a sent message. The list puts an optional onboarding
 * item before the messages. It stretches the newest reply to fill the space below the last user
 * message, using heights measured during layout. The input area shows a send button when the
 * ChatState is Finished and a stop button otherwise, and the stop button resets the view model
 * through resetChat.
 */
package com.renteto.feature.nia.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.renteto.feature.nia.ui.components.AiMessage
import com.renteto.feature.nia.ui.components.HintText
import com.renteto.feature.nia.ui.components.IconSend
import com.renteto.feature.nia.ui.components.IconStop
import com.renteto.feature.nia.ui.components.Space
import com.renteto.feature.nia.ui.components.UserMessage
import kotlinx.coroutines.launch
import app.util.JsonUtils
import app.chat2.ChatMessage
import app.chat2.ChatState
import app.chat2.Role
import org.json.JSONObject
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.chat.ChatEvent
import app.chat.ChatViewModel
import kotlin.math.max

@Composable
fun NBChatScreen(
    viewModel: ChatViewModel,
    modifier: Modifier = Modifier,
    onBoard: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    title: String = "How can I help you today?",
    userInitMessage: String? = null,
    source: String = "",
    extraContext: JSONObject? = null,
    onTouchEnd: ((canScrollUp: Boolean, canScrollDown: Boolean) -> Unit)? = null,
    dismissFragment: (() -> Unit)? = null,
) {
    val messages by viewModel.messagesFlow.collectAsState()
    val chatState by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    var inputText by remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val canScrollUp by remember { derivedStateOf { listState.canScrollBackward } }
    val canScrollDown by remember { derivedStateOf { listState.canScrollForward } }
    // Pixel height of the user message at index size - 2, which is written from the onSizeChanged
    // callback below.
    var lastUserMessageHeight by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    with(LocalDensity.current) { 56.dp.toPx() }

    // Keyed on both flags, so onTouchEnd fires on first composition and again each time either
    // scroll direction becomes available or unavailable.
    LaunchedEffect(canScrollUp, canScrollDown) {
        onTouchEnd?.invoke(canScrollUp, canScrollDown)
    }

    LaunchedEffect(Unit) {
        // Collection lives as long as this composable stays in composition, because the effect is
        // keyed on Unit and never restarts.
        viewModel.events.collect { event ->
            when (event) {
                is ChatEvent.ScrollToBottom -> {
                    scope.launch {
                        if (messages.size > 1) {
                            // The onboarding item takes list index 0 when present, so the last
                            // message shifts by one: with 3 messages and onBoard set, this scrolls
                            // to item 3. Nothing scrolls when there are fewer than two messages.
                            listState.animateScrollToItem(messages.size - 1 + (if (onBoard != null) 1 else 0))
                        }
                    }
                    keyboardController?.hide()
                }
                is ChatEvent.OptionClicked -> {
                    // Local action types run on the device through NiaHelper and need an Activity.
                    // If the context is not one, nothing runs, but the analytics event below is
                    // still logged.
                    if (NiaHelper.localActionTypes.contains(event.actionType)) {
                        val activity = context as? Activity
                        if (activity != null) {
                            NiaHelper.executeLocalFunction(activity, event.actionType, dismissFragment)
                        }
                    } else {
                        viewModel.sendMessage(event.text, condition = "click")
                    }
                    val map = JsonObject()
                    JsonUtils.addStringProperty(map, "source", source)
                    JsonUtils.addStringProperty(map, "message_type", "agent option")
                    EventRouter.logEvent(TrackingEvent2.NIA_USER_MESSAGE, map)
                }
                is ChatEvent.GoToForYou -> {
                    // The request config is refreshed from the current context plus extraContext
                    // before leaving for the target.
                    viewModel.requestConfig = NiaHelper.getCurrentContext(extraContext)
                    val activity = context as? Activity
                    if (activity != null) {
                        NiaHelper.goToForYou(activity, event.target, dismissFragment)
                    }
                }
                else -> {}
            }
        }
    }

    // Pixel height of the LazyColumn, which stays 0 until the first layout pass.
    var lazyColumnHeight by remember { mutableStateOf(0) }

    LaunchedEffect(Unit) {
        // Runs once per composition entry. Only the plain-text branch logs an analytics event. For
        // example, "article=abc" attaches "abc" as a local_article message without sending
        // anything.
        userInitMessage?.let {
            if (it.isNotEmpty()) {
                when {
                    it.startsWith("local_topic=") -> viewModel.addComposeMessage("local_topic", it.substringAfter("local_topic="))
                    // The text after "daily=" is added directly as an assistant message, with no
                    // request sent.
                    it.startsWith("daily=") -> viewModel.appendMessages(
                        listOf(
                            ChatMessage(
                                role = Role.ASSISTANT,
                                content = it.substringAfter("daily="),
                            )
                        )
                    )
                    it.startsWith("article=") -> viewModel.addComposeMessage("local_article", it.substringAfter("article="))
                    it.startsWith("deep_dive=") -> {
                        // Attach the article, then request a deep dive on it
                        viewModel.addComposeMessage(
                            "local_article_deep_dive",
                            it.substringAfter("deep_dive=")
                        )
                        // Sent after the article is attached, so the deep-dive request follows it
                        // in the conversation.
                        viewModel.sendSilentMessage(
                            "Do a deep dive into this article",
                            "click",
                            "sendSilentMessage = Do a deep dive into this article"
                        )
                    }
                    else -> {
                        // Search-sourced text is sent without the "click" condition that the other
                        // sources pass.
                        if (source == "search") {
                            viewModel.sendMessage(it)
                        } else {
                            viewModel.sendMessage(it, condition = "click")
                        }
                        val map = JsonObject()
                        JsonUtils.addStringProperty(map, "source", source)
                        JsonUtils.addStringProperty(map, "message_type", "init message")
                        EventRouter.logEvent(TrackingEvent2.NIA_USER_MESSAGE, map)
                    }
                }

            }

        }

    }

    val spacing = 12.dp

    // Column to hold the entire chat structure
    Column(
        modifier.background(colorResource(2131099763)).fillMaxWidth()
    ) {
        // Minimum height of the newest message, so it can fill the list below the last user message
        val remainingHeight = with(LocalDensity.current) {
            // Example: a 600dp list and an 80dp user message give 600 - 80 - 40 = 480dp. The
            // result never drops below 10dp, even when the user message is taller than the list.
            max(lazyColumnHeight.toDp().value - lastUserMessageHeight.toDp().value - 40, 10f).dp
        }

        // LazyColumn to display chat messages from the ViewModel state
        LazyColumn(
            modifier = Modifier
                .onSizeChanged {
                    // Only the first non-zero height is kept, so later resizes of the list do not
                    // change remainingHeight.
                    if (lazyColumnHeight == 0) {
                        lazyColumnHeight = it.height
                    }
                }
                .weight(1f)
                .padding(horizontal = spacing),
            state = listState,
        ) {
            if (onBoard != null) {
                item(key = "onboard") {
                    onBoard()
                }
            }
            // Messages are keyed by id, so ids must be unique within the list, because LazyColumn
            // rejects duplicate keys.
            itemsIndexed(messages, key = { _, msg -> msg.id }) { index, msg ->
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = if (msg.role == Role.USER) Arrangement.End else Arrangement.Start,
                ) {
                    when (msg.role) {
                        Role.USER -> UserMessage(msg, Modifier.onSizeChanged {
                            // Height of the latest user message, the one before the newest reply
                            if (index == messages.size - 2) {
                                lastUserMessageHeight = it.height
                            }
                        })
                        // The reply is flagged as in progress while the state is Started. The
                        // final argument is true when the previous message is also from the
                        // assistant.
                        Role.ASSISTANT -> AiMessage(
                            msg,
                            chatState is ChatState.Started,
                            Modifier.heightIn(min = if (index == messages.size - 1) remainingHeight else Dp.Unspecified),
                            index > 0 && messages[index - 1].role == Role.ASSISTANT,
                        )
                        else -> {}
                    }
                }
                Space(20.dp)
            }
        }

        // Input section: optional trailing content, then the text field with the send or stop button
        Column {
            // Trailing content appears only while the conversation is empty.
            if (trailing != null && messages.isEmpty()) {
                trailing()
                Space(spacing)
            }
            Column(
                (if (source == "search") {
                    Modifier.border(1.dp, colorResource(2131100146), RoundedCornerShape(8.dp))
                } else {
                    Modifier.shadow(8.dp, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                }).background(colorResource(2131099763))
            ) {
                Row(
                    Modifier.padding(start = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f).padding(8.dp)) {
                        BasicTextField(
                            value = inputText,
                            onValueChange = { inputText = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle.Default.copy(color = colorResource(2131101614)),
                        )
                        // The hint is drawn over the empty field and disappears as soon as
                        // non-whitespace text is typed.
                        if (inputText.isBlank()) {
                            HintText(title)
                        }
                    }
                }

                // Any state other than Finished shows the stop button, so the user cannot send
                // while a reply is pending.
                if (chatState is ChatState.Finished) {
                    IconSend(
                        Modifier.align(Alignment.End).padding(spacing),
                        inputText.trim().isNotBlank(),
                    ) {
                        // The check repeats the enabled condition, so a click on a disabled button
                        // sends nothing. The untrimmed text is what gets sent.
                        if (inputText.trim().isNotBlank()) {
                            keyboardController?.hide()
                            viewModel.sendMessage(inputText, condition = "input")
                            inputText = ""
                            val map = JsonObject()
                            JsonUtils.addStringProperty(map, "source", source)
                            JsonUtils.addStringProperty(map, "message_type", "manual input")
                            EventRouter.logEvent(TrackingEvent2.NIA_USER_MESSAGE, map)
                            scope.launch {
                                if (messages.size > 1) {
                                    listState.animateScrollToItem(messages.size - 1 + (if (onBoard != null) 1 else 0))
                                }
                            }
                        }
                    }
                } else {
                    // Stopping goes through resetChat, which ends with Finished and so brings the
                    // send button back.
                    IconStop(Modifier.align(Alignment.End).padding(spacing)) { resetChat(viewModel) }
                }
            }
        }
    }


}

/** Cancels the running reply, drops empty messages and shows the send button again. */
private fun resetChat(viewModel: ChatViewModel) {
    // sendJob may be null when nothing is running, in which case nothing is cancelled.
    viewModel.sendJob?.cancel()
    // A message is dropped only when both its content and its functions are empty, so a message
    // carrying only functions is kept.
    viewModel.messagesFlow.value = viewModel.messagesFlow.value
        .filter { it.content.isNotEmpty() || it.functions.isNotEmpty() }
    // The state is set after pruning, so the send button reappears with the cleaned list.
    viewModel.uiState.value = ChatState.Finished
}
