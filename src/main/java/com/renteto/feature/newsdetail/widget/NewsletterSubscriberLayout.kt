/*
 * Builds a newsletter signup form for one news source and shows it either inside a dialog or as an
 * inline card. Both wrappers collect the view model's submitted and visibility flows, render
 * nothing while the visibility flow is false, and otherwise pass the submitted flag into the
 * shared form. The form reads the email flow, sends each edit back through onEmailChanged, and
 * calls subscribeWithEmail only when the text matches Android's email address pattern. The
 * optional callback goes to the view model on subscribe and is also invoked directly when the
 * dialog is dismissed or the close icon is tapped.
 */
package com.renteto.feature.newsdetail.widget

import android.util.Patterns
import android.view.Gravity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage

import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.newsdetail.viewmodel.NewsletterSubscriberViewModel
import com.renteto.feature.nia.ui.components.Space

import app.analytics3.TrackingEvent2
import app.analytics3.EventRouter

/**
 * Dialog variant. Dismissing by tapping outside or pressing back only invokes the callback.
 * Nothing here sets the visibility flow, so the dialog stays on screen until that flow turns
 * false.
 */
@Composable
fun NewsletterSubscriberDialog(
    viewModel: NewsletterSubscriberViewModel = NewsletterSubscriberViewModel(),
    news: News,
    onSubscribeClickedCallback: (() -> Unit)?,
) {
    // The submitted flag is read here and passed down, so the form can lock the field and switch
    // the button label and color once a subscription has gone through.
    val submitted by viewModel.subscriptionSubmitted.collectAsState()
    val isDialogVisible by viewModel.showSubbox.collectAsState()

    if (isDialogVisible) {
        Dialog(
            onDismissRequest = { onSubscribeClickedCallback?.invoke() }
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = colorResource(R.color.card_bg_color),
                tonalElevation = 8.dp
            ) {
                NewsletterSubscriberScreen(viewModel,
                    news,
                    submitted,
                    onSubscribeClickedCallback)
            }
        }
    }
}
/**
 * Shared form body used by both wrappers. The showInArticle flag decides which of two elements
 * sits beside the title: the round source icon when it is true, the close icon when it is false.
 * Exactly one of them is shown.
 */
@Composable
fun NewsletterSubscriberScreen(viewModel: NewsletterSubscriberViewModel,
                               news: News,
                               submitted: Boolean,
                               onSubscribeClickedCallback: (() -> Unit)?,) {
    val email by viewModel.email.collectAsState()
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.showInArticle){
                AsyncImage(
                    model = news.mediaInfo.icon,
                    contentDescription = null,
                    modifier = Modifier.width(40.dp).height(40.dp).clip(CircleShape)
                )
            }
            // The title string is formatted with the media name. weight(1f) lets the title take
            // the remaining row width, which keeps the close icon pinned at the end.
            NBUIFontText(
                stringResource(R.string.title_newsletter_subscribe, news.mediaInfo.name),
                2132083165,
                Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).weight(1f),
                2131101614
            )
            // The close icon invokes the callback and then logs the close event. It does not hide
            // the form itself.
            if (!viewModel.showInArticle){
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Favorite",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .noRippleClickable {
                            onSubscribeClickedCallback?.invoke()
                            EventRouter.logEventWithDefaults(TrackingEvent2.EMAIL_SUBSCRIPTION_CLOSE)
                        },
                    tint = colorResource(2131101614)
                )
            }
        }
        Space(8.dp)
        NBUIFontText(
            stringResource(id = R.string.description_newsletter_subscribe),
            2132083159,
            Modifier,
            2131101614
        )
        Space(8.dp)
        OutlinedTextField(
            value = email,
            onValueChange = { viewModel.onEmailChanged(it) },
            modifier = Modifier.fillMaxWidth(),
            readOnly = submitted,
            textStyle = TextStyle(color = colorResource(2131101614)),
            placeholder = { Text(text = "Email") },
            isError = email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches(),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors()
        )
        Space(8.dp)
        // The click handler repeats the same blank and pattern check. An invalid address does
        // nothing and shows no message. A valid one is sent to the view model together with the
        // source's mediaId and the callback.
        Button(
            onClick = {
                if (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    viewModel.subscribeWithEmail(email, news.mediaInfo.mediaId, onSubscribeClickedCallback)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (submitted) Color(0xFF00FF40) else colorResource(2131099761)
            )
        ) {
            // The label and the container color above both follow the submitted flag, so they
            // change together when the view model reports success.
            val textSubscribe = if (submitted) stringResource(id = R.string.subscribed) else stringResource(id = R.string.subscribe)
            NBUIFontText(
                textSubscribe,
                2132083167,
                Modifier,
                2131101152,
                gravity = Gravity.CENTER
            )
        }
    }
}
/**
 * Inline card variant of the same form, driven by the same two flows. It has no dismiss handling
 * of its own, so from here the callback fires only through the close icon or the subscribe path.
 */
@Composable
fun NewsletterSubscriberView(viewModel: NewsletterSubscriberViewModel = NewsletterSubscriberViewModel(),
                             news: News,
                             onSubscribeClickedCallback: (() -> Unit)?,) {
    val submitted by viewModel.subscriptionSubmitted.collectAsState()
    val isDialogVisible by viewModel.showSubbox.collectAsState()
    if (isDialogVisible) {
        Card(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.card_bg_color)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            NewsletterSubscriberScreen(viewModel,
                news,
                submitted,
                onSubscribeClickedCallback)
        }
    }
}
