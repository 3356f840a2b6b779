package com.renteto.feature.nia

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
import app.chat.ChatViewModel
import com.google.gson.JsonObject
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.nia.ui.NBChatScreen
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.nia.ui.components.OnBoardNia
import com.renteto.feature.nia.ui.components.SettingHintMessage
import app.util.JsonUtils
import org.json.JSONObject
import app.analytics3.TrackingEvent2
import tracking.EventTracker

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainScreen(
    viewModel: ChatViewModel = ChatViewModel(),
    model: NiaViewModel = NiaViewModel(),
    userInitMessage: String? = null,
    sourcePage: String? = "",
) {

    val activity = LocalContext.current
    // Keyed on Unit, so the request config and option fetch run once per entry into the
    // composition, not on each recomposition or later sourcePage change.
    LaunchedEffect(Unit) {
        val jsContext = JSONObject()
        jsContext.put("sourcePage", sourcePage)
        jsContext.put("source", sourcePage)
        viewModel.requestConfig = NiaHelper.getCurrentContext(jsContext)
        model.getNiaOptions(sourcePage)
    }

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
            // An empty string stands for no welcome message while the profile has not loaded.
            val welcomeMessage = viewState.value?.profile?.welcomeMessage ?: ""

            val header: (@Composable () -> Unit)? = if (viewState.value?.profile != null) {
                {
                    val niaWelcomeMessage = viewState.value?.profile?.niaWelcomeMessage?:""
                    val icon = viewState.value?.profile?.icon
                    OnBoardNia(niaWelcomeMessage, icon)
                }
            } else null

            // Suggestions need both a non-empty options list and a profile, since the title comes
            // from the profile; otherwise no suggestion slot is passed.
            val suggest: (@Composable () -> Unit)? = if (viewState.value?.options?.isNotEmpty() == true && viewState.value?.profile !=null) {
                {
                    val options = viewState.value?.options?.map { it.text }?: emptyList()
                    val optionsTitle = viewState.value?.profile?.optionsTitle?:""
                    SettingHintMessage(optionsTitle, options) { message ->
                        val params = JsonObject()
                        JsonUtils.addStringProperty(params, "source", sourcePage)
                        JsonUtils.addStringProperty(params, "message_type", "recommended")
                        EventTracker.track(TrackingEvent2.NIA_USER_MESSAGE, params)
                        viewModel.sendMessage(message, "click")
                    }
                }
            } else null

            // Built again on every recomposition, separately from the one in the launched effect,
            // with "sourcePage" and "source" both set to the same value.
            val jsContext = JSONObject()
            jsContext.put("sourcePage", sourcePage)
            jsContext.put("source", sourcePage)
            // The 40.dp top padding matches the height of the back bar drawn after it, so the bar
            // sits over empty space instead of over chat content.
            NBChatScreen(
                viewModel,
                Modifier.padding(top = 40.dp),
                header,
                suggest,
                false,
                welcomeMessage,
                userInitMessage,
                sourcePage,
                requestContext = jsContext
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
                // Finishing only works when the composition's context is an Activity; in any other
                // context the safe cast yields null and the tap does nothing.
                Icon(
                    painter = painterResource(R.drawable.nb_ic_back),
                    contentDescription = "back",
                    modifier = Modifier.noRippleClickable {
                        (activity as? Activity)?.finish()
                    },
                    tint = colorResource(R.color.nb_title)
                )
                // Pushes the icon to the start; with Arrangement.Start it adds no visible change
                // but keeps the row filling its width.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
