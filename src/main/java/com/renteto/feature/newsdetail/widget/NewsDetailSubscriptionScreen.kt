/*
 * Shows a publisher promotion card on an article page, with a subscribe or upgrade button,
 * depending on the reader's subscription status. The status comes from a flow on the shared
 * SubscriptionViewModel and is read as Compose state, so the card redraws whenever the status
 * changes. The card's content, a circular publisher avatar over a divider, then the name, post
 * count, description and action button, appears only while the reader can still subscribe or
 * upgrade. Tapping the avatar opens the publisher's profile. Tapping the button calls the caller's
 * onButtonClick, so the caller decides what the button does.
 */
package com.renteto.feature.newsdetail.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.ui.SubscriptionViewModel

@Composable
fun NewsDetailSubscriptionScreen(
    viewModel: SubscriptionViewModel,
    news: News,
    onButtonClick: () -> Unit,
) {
    // The `by` delegate reads the state's current value, so each new status emitted by the view
    // model recomposes this function and re-runs the visibility check and the choice of button
    // label below.
    val subscriptionStatus by viewModel.mediaSubscriptionStatus.collectAsState()
    // The card and its background are drawn for every status; when the check below fails, the card
    // is left with no content but still takes its outer padding.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.BlackAndWhite700)),
    ) {
        // The context is read here, during composition, because composition locals cannot be read
        // inside the click lambda that later starts the profile activity.
        val context = LocalContext.current
        // Content is shown only while the reader can still subscribe or upgrade
        if (subscriptionStatus == SubscriptionStatus.UNKNOWN
            || subscriptionStatus == SubscriptionStatus.UNSUBSCRIBED
            || (subscriptionStatus == SubscriptionStatus.FREE && news.premium)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The divider and the avatar share one centered Box, so the 80 dp avatar sits on
                // top of the middle of the full-width line.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 2.dp,
                        color = colorResource(id = R.color.PaletteAppPrimary),
                    )
                    AsyncImage(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .noRippleClickable {
                                // Starts the profile screen from an intent built from the
                                // article's publisher id, name and icon, with the literal "article
                                // page" as the last argument.
                                context.startActivity(
                                    IntentBuilder.buildUnifiedMediaProfile(
                                        news.mediaInfo.mediaId,
                                        news.mediaInfo.name,
                                        news.mediaInfo.icon,
                                        "article page"
                                    )
                                )
                            },
                        model = news.mediaInfo.icon,
                        contentDescription = "Author",
                        contentScale = ContentScale.Crop,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                NBUIFontText(
                    content = news.mediaInfo.name,
                    font = R.style.Headline7,
                    color = R.color.BlackAndWhite100,
                    fontSize = 16f,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Builds the label by string interpolation: for example, a mediaPosts value of 42
                // shows "42 Content".
                NBUIFontText(
                    content = "${news.mediaPosts} Content",
                    font = R.style.Body3,
                    color = R.color.BlackAndWhite300,
                    fontSize = 12f,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // maxLines = 1 keeps a long publisher description to a single line, so it cannot
                // push the button down.
                NBUIFontText(
                    content = news.mediaDesc,
                    font = R.style.Body2,
                    color = R.color.BlackAndWhite200,
                    maxLines = 1,
                    fontSize = 16f
                )
                Spacer(modifier = Modifier.height(24.dp))
                // This runs only after the outer check has passed. UNKNOWN and UNSUBSCRIBED
                // readers therefore get "Subscribe", and FREE readers, who only reach this point
                // on premium articles, get "Upgrade to Premium".
                val text =
                    if (subscriptionStatus == SubscriptionStatus.UNKNOWN
                        || subscriptionStatus == SubscriptionStatus.UNSUBSCRIBED
                    ) {
                        "Subscribe"
                    } else if (news.premium) {
                        "Upgrade to Premium"
                    } else {
                        ""
                    }
                // The button is composed only when a label was chosen, so a blank label never gets
                // an empty tappable box.
                if (text.isNotEmpty()) {
                    // The whole 50 dp rounded box takes the tap, not just the text, and it gives
                    // no ripple feedback.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(id = R.color.PaletteAppPrimary))
                            .noRippleClickable { onButtonClick.invoke() },
                        contentAlignment = Alignment.Center,
                    ) {
                        NBUIFontText(
                            content = text,
                            font = R.style.Button,
                            fontSize = 14f,
                            color = R.color.BlackAndWhite000_To_999,
                        )
                    }
                }
            }
        }
    }
}
