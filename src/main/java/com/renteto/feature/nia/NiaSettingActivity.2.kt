package com.renteto.feature.nia

import android.app.Activity
import android.content.Intent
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
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.components.OnBoardNia
import com.renteto.feature.nia.ui.components.SettingHintMessage
import com.renteto.feature.settings.SettingsActivity
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.chat.ChatViewModel
import app.util.JsonUtils
import org.json.JSONObject

@Composable
fun SettingScreen(
    viewModel: ChatViewModel = ChatViewModel(),
    model: NiaViewModel = NiaViewModel(),
    userInitMessage: String? = null,
    source: String = "settings",

) {
    val context = LocalContext.current
    // Keyed on Unit, so this runs once per entry into composition, not on recomposition; a changed
    // source after the first run is never sent again.
    LaunchedEffect(key1 = Unit) {
        val map = JSONObject()
        map.put("sourcePage", source)
        map.put("source", source)
        // The request context is set before options are fetched, and the same sourcePage/source
        // pair is also passed as contextProvider to NBChatScreen, so the two copies must be kept
        // in step.
        viewModel.requestConfig = NiaHelper.getCurrentContext(map)
        model.getNiaOptions(source)
    }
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


            // The top padding of 40.dp matches the height of the Row below, which is drawn later
            // in the same Box and so sits over the chat's top edge as a header bar.
            NBChatScreen(
                viewModel = viewModel,
                modifier = Modifier
                    .padding(top = 40.dp),
                onBoardHeader = if (viewState?.profile != null)
                    {
                        {
                            OnBoardNia(
                                viewState?.profile?.niaWelcomeMessage ?: "",
                                viewState?.profile?.icon
                            )
                        }
                }else null,
                onBoardFooter = if (!viewState?.options.isNullOrEmpty() && viewState?.profile != null)
                {
                    {
                        SettingHintMessage(
                            viewState?.profile?.optionsTitle ?: "",
                            viewState?.options?.map { it.text } ?: listOf(),
                            { message ->
                                val params = JsonObject()
                                params.addProperty("source", source)
                                params.addProperty("messageType", "recommended")
                                // This writes "source" a second time on the same object, replacing
                                // the value set by addProperty above; "messageType" and
                                // "message_type" both stay, so the event carries both keys.
                                JsonUtils.addStringProperty(params, "source", source)
                                JsonUtils.addStringProperty(params, "message_type", "recommended")
                                EventRouter.logEventWithDefaults(TrackingEvent2.NIA_USER_MESSAGE, params)
                                // The event is logged before the message is sent, so a tap is
                                // tracked even if sending does not go through; trigger "click"
                                // marks the message as picked from the suggested options rather
                                // than typed.
                                viewModel.sendMessage(message, trigger = "click")
                            }
                        )
                    }
                }else null,
                contextProvider = JSONObject().apply {
                    put("sourcePage", source)
                    put("source", source)
                },
                welcome = viewState?.profile?.welcomeMessage ?: "",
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
                            // finish is called only when the context is an Activity; in any other
                            // context the tap does nothing.
                            context.let { if (it is Activity) it.finish() }
                        }
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                // The text is wrapped in a Box so the click target and the semantics label belong
                // to the container; the text also repeats the same content description.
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
