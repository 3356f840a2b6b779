/*
 * Renders a panel for reviewing and managing a paid subscription, with its top corners rounded.
 * PaidUnsubscribeScreen reads the subscription and SKU info from the view model once per
 * composition. It passes both to SubscriptionDetailsCard, which draws its two detail lines with
 * InfoRow. The screen then branches on the purchase channel and paid status to show a cancel or
 * renew button with a matching caption, or a notice with no buttons. User actions are only
 * forwarded through the three callbacks, and the screen keeps no state of its own.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.subscription.data.MediaSubInfo
import com.renteto.feature.subscription.data.MediaSubSkuInfo
import com.renteto.feature.subscription.ui.SubscriptionViewModel

/**
 * Shows a white-tinted icon with white text 12dp to its right, both centred vertically. The icon
 * has a null contentDescription, so accessibility services skip it and the text alone carries the
 * meaning.
 */
@Composable
fun InfoRow(icon: Painter, text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            tint = colorResource(R.color.nb_ui_white)
        )
        NBUIFontText(
            content = text,
            color = R.color.nb_ui_white,
            fontSize = 14f,
            modifier = Modifier.padding(start = 12.dp)
        )
    }
}

/**
 * Each callback is invoked directly from a click and nothing else, so the actual cancel, renew and
 * dismiss work happens in whatever the caller passes in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaidUnsubscribeScreen(
    subscriptionViewModel: SubscriptionViewModel,
    onCancelClick: () -> Unit,
    onCancelSubscriptionClick: () -> Unit,
    onRenewSubscriptionClick: () -> Unit,
) {
    // Both values are nullable and are read once at the top so that the card and every branch
    // below see the same pair during one composition.
    val mediaSubSkuInfo = subscriptionViewModel.mediaSubSkuInfo
    val mediaSubInfo = subscriptionViewModel.mediaSubInfo

    // The Scaffold and TopAppBar below are set to transparent so that this Surface's grey
    // background and rounded top edge stay visible behind them.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = colorResource(id = R.color.nb_ui_grey_1)

    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        PaidUnsubscribeScreenLambdas.detailsTitleLambda()
                    },
                    navigationIcon = {
                        IconButton(onClick = { onCancelClick() }) {
                            // The cancel row is wrapped in an IconButton, so a tap anywhere on it
                            // calls onCancelClick.
                            PaidUnsubscribeScreenLambdas.cancelRowLambda()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                // The details card is drawn in every case, before any of the channel-dependent
                // controls.
                SubscriptionDetailsCard(mediaSubSkuInfo, mediaSubInfo)
                Spacer(modifier = Modifier.height(16.dp))
                // Only an exact match on "google" shows the manage controls. A null mediaSubInfo
                // or any other channel string falls through to the notice box in the else branch.
                if (mediaSubInfo?.subscriptionChannel == "google") {
                    // Only the exact status "active" offers cancellation. Any other value,
                    // including null, offers renewal instead.
                    if (mediaSubInfo?.paidStatus == "active") {
                        Button(
                            onClick = { onCancelSubscriptionClick() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.nb_ui_nav_bar_background
                                )
                            )
                        ) {
                            // Here `this` is the RowScope receiver of Button's content lambda,
                            // passed on so the lambda can place its content inside the button's
                            // row.
                            PaidUnsubscribeScreenLambdas.cancelSubscriptionLambda(this)
                        }
                    } else {
                        Button(
                            onClick = { onRenewSubscriptionClick() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.nb_ui_nav_bar_background
                                )
                            )
                        ) {
                            PaidUnsubscribeScreenLambdas.renewSubscriptionLambda(this)
                        }
                    }

                    // This gap separates the button from the caption that explains its effect.
                    Spacer(modifier = Modifier.height(8.dp))

                    // This repeats the status test from the button above so the caption always
                    // matches the button shown. If one condition changes, the other must change
                    // with it. Inside this branch mediaSubInfo is non-null, because the channel
                    // test has already passed.
                    if (mediaSubInfo?.paidStatus == "active") {
                        NBUIFontText(
                            content = "If you cancel now, you can still access your subscription until ${mediaSubInfo?.formatedExpiredAt}",
                            font = R.style.ui_font_caption,
                            color = R.color.nb_ui_grey_4,
                            fontSize = 12f,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    } else {
                        NBUIFontText(
                            content = "You'll still have full access to premium content until ${mediaSubInfo?.formatedExpiredAt}",
                            font = R.style.ui_font_caption,
                            color = R.color.nb_ui_grey_4,
                            fontSize = 12f,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                } else {
                    // This full-width box with a square background appears for every non-"google"
                    // channel and when no subscription info is loaded. It offers no action, only
                    // text.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = R.color.nb_ui_nav_bar_background),
                                shape = RectangleShape
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NBUIFontText(
                            content = "You can’t make changes to your subscription in this app, because you purchased this subscription on [XXXXXX]",
                            font = R.style.ui_font_body,
                            color = R.color.nb_ui_text_primary,
                            fontSize = 14f
                        )
                    }
                }
                // Bottom spacing is added after whichever branch ran, so the panel's lower edge is
                // the same in both layouts.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds the summary card from possibly null SKU and subscription info. Nothing here throws on
 * null, but Kotlin string templates print a null value as the text "null".
 */
@Composable
fun SubscriptionDetailsCard(mediaSubSkuInfo: MediaSubSkuInfo?, mediaSubInfo: MediaSubInfo?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.nb_ui_nav_bar_background))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The logo is fixed at 48dp and clipped to the same 8dp corner radius as the card.
            Image(
                painter = painterResource(id = R.drawable.brand_logo_with_background),
                contentDescription = "DalneLin Logo",
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            Column {
                // If mediaSubSkuInfo or its description is null, the title reads "Dalnelin -
                // null".
                NBUIFontText(
                    content = "Dalnelin - ${mediaSubSkuInfo?.description}",
                    font = R.style.ui_font_h2,
                    color = R.color.nb_ui_white,
                    fontSize = 20f
                )

                // This subtitle is a fixed string and does not depend on the SKU data.
                NBUIFontText(
                    content = "Monthly Paid Subscription",
                    font = R.style.ui_font_body,
                    color = R.color.nb_ui_white,
                    fontSize = 14f
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same "active" test as the screen. An active plan reads "Renews <date>", and
            // any other status reads "Expires <date>", both with formatedExpiredAt inserted as is.
            InfoRow(
                painterResource(id = R.drawable.ic_calendar_solid),
                if (mediaSubInfo?.paidStatus == "active") "Renews ${mediaSubInfo?.formatedExpiredAt}"
                else "Expires ${mediaSubInfo?.formatedExpiredAt}"
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A missing SKU or price becomes 0.0, giving "$ 0.00 per month". For example, 4990.0 /
            // 1000 = 4.99 is formatted as "$ 4.99 per month". String.format uses the device's
            // default locale, so the decimal separator can be a comma.
            InfoRow(
                painterResource(id = R.drawable.ic_coin_48),
                "$ ${"%.2f".format((mediaSubSkuInfo?.price ?: 0.0) / 1000)} per month"
            )
        }
    }
}
