/*
 * Draws a developer-mode navigation row whose layout matches the info row: a title, an optional
 * description toggle, a trailing icon button, an expandable description panel and a divider.
 * Tapping the whole item without a ripple, or tapping the trailing button, runs the same dispatch.
 * If data.page is set, it starts that activity through an Intent. Otherwise, if openFunc is set,
 * it calls openFunc with the current context. If neither is set, nothing happens.
 */
package com.renteto.feature.devmode.itemviews

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.devmode.data.JumpItemData
import com.renteto.feature.settings.SettingsActivity

@Composable
fun JumpItemView(data : JumpItemData) {
    // The value is whatever context the composition provides. It serves both as the Intent's
    // context and as the receiver of startActivity.
    val activity = LocalContext.current
    Column(
        Modifier
            .wrapContentSize().noRippleClickable {
                // page is checked first, so openFunc is ignored whenever both are set.
                if (data.page != null) {
                    val intent = Intent(activity, data.page)
                    activity.startActivity(intent)
                }else if (data.openFunc != null) {
                    // openFunc receives the same context that would have started the activity.
                    data.openFunc.invoke(activity)
                }
            }
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The flag is remembered for each item and starts collapsed. It is toggled only by the
        // description icon, not by the row click.
        var showDescription by remember { mutableStateOf(false) }
        var colors = MaterialTheme.colorScheme
        var typography = MaterialTheme.typography
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.title,
                color = colors.onSurface,
                style = typography.bodyLarge
            )
            // A null or empty description returns early and draws no toggle. That keeps
            // showDescription false and makes the desc!! below safe from throwing.
            data.desc?.let {
                if (it.isEmpty()) {
                    return@let
                }
                IconButton({
                    showDescription = !showDescription
                }, Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .size(16.dp)
                ) {
                    if (showDescription) {
                        Icon(painterResource(R.drawable.ic_data_expand),  "", tint = colors.onSurface)
                    } else {
                        Icon(painterResource(R.drawable.ic_data_collapse), "", tint = colors.onSurface)
                    }
                }
            }
            // The weighted spacer takes the leftover row width, which pushes the trailing button
            // to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // This repeats the column's click dispatch, so the body and the button behave the
            // same. A change to one needs the same change in the other.
            IconButton({
                if (data.page != null) {
                    val intent = Intent(activity, data.page)
                    activity.startActivity(intent)
                }else if (data.openFunc != null) {
                    data.openFunc.invoke(activity)
                }
            }) {
                // The trailing button reuses the collapse drawable that the description toggle
                // shows when closed.
                Icon(painterResource(R.drawable.ic_data_collapse), "", tint = colors.onSurface)
            }
        }
        // This is reached as true only for a non-empty description, so the !! cannot fail here.
        if (showDescription) {
            Surface(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 6.dp), shape = RoundedCornerShape(6.dp), color = colors.surfaceVariant) {
                Text(
                    data.desc!!,
                    color = colors.onSurfaceVariant,
                    style = typography.bodyMedium,
                    modifier = Modifier.fillMaxWidth(1f).padding(start = 6.dp, end = 6.dp)
                )
            }
        }
        Divider(
            modifier = Modifier.fillMaxWidth(1f).size(1.dp),
            color = colorResource(R.color.dev_mode_line),
        )
    }
}

@Composable
fun PreviewJumpItem() {
    // Named arguments set page and leave openFunc out, so tapping this sample opens
    // SettingsActivity.
    JumpItemView(JumpItemData(title = "Jump item",
        page = SettingsActivity::class.java,
        desc = "A demo of Jump item detail description"))
}
