/*
 * Draws one developer-mode row that shows a title, a persisted on/off switch and, when the item
 * has a description, an arrow that expands or collapses it below the row. Each item holds two
 * pieces of local Compose state: whether the description is shown, and the switch's checked value,
 * which is read from PreferenceStore when the item first composes. A switch change goes through
 * onSwitchValueChanged, which first writes the new value (through the item's saveFunc if it has
 * one, otherwise to PreferenceStore under spName) and then flips the local state so the switch
 * redraws.
 */
package com.renteto.feature.devmode.itemviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.devmode.data.SwitchItemData
import com.particlenews.dalnelin.R
import app.util.PreferenceStore

/**
 * Sample entry with a long desc, so the expand arrow appears and the opened description has to
 * wrap over several lines.
 */
@Composable
fun PreviewSwitchItem() {
    SwitchItemView(
        data = SwitchItemData(
            title = "Switch title",
            optionOn = false,
            spName = "view_depth_switch_enable",
            desc = "A demo of switch item and some other description to " +
                "make a long long long long line and wrap of line"
        ),
        modifier = Modifier,
    )
}

@Composable
fun SwitchItemView(data: SwitchItemData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Held with remember, not rememberSaveable, so each item starts collapsed again whenever
        // it leaves composition or its screen is recreated.
        val showDescription = remember { mutableStateOf(false) }

        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            // With a null or empty desc no arrow is drawn, so nothing can set showDescription to
            // true for this item.
            if (!data.desc.isNullOrEmpty()) {
                IconButton(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .height(16.dp),
                    onClick = { showDescription.toggleSwitchValue() },
                ) {
                    // The arrow points up while the description is open and down while it is
                    // closed.
                    val icon = if (showDescription.value) {
                        painterResource(id = R.drawable.common_arrow_up)
                    } else {
                        painterResource(id = R.drawable.common_arrow_down)
                    }
                    Icon(
                        painter = icon,
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }

            // The weighted spacer takes the row's spare width, pushing the switch to the trailing
            // edge whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))

            // PreferenceStore is read only once, since remember has no keys; a later change to the
            // stored value, or different data for this item, is not picked up while it stays
            // composed.
            val checked = remember {
                mutableStateOf(
                    PreferenceStore.getBoolean(data.spName, data.optionOn),
                )
            }

            // Keyed on data, so the callback is rebuilt when the item changes and saves with the
            // current spName and saveFunc, while checked stays the same state object.
            val switchValueChanged = remember(data) {
                { value: Boolean -> checked.onSwitchValueChanged(data, value) }
            }

            Switch(
                checked = checked.value,
                onCheckedChange = switchValueChanged,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color(0xFF017EF9),
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                    checkedTrackColor = Color(0xFF99CBFD),
                    uncheckedTrackColor = MaterialTheme.colorScheme.secondaryContainer,
                    checkedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    uncheckedBorderColor = MaterialTheme.colorScheme.outline,
                ),
            )
        }
        // The Surface is added only while the item is expanded; collapsing it removes the
        // description and closes the space it took.
        if (showDescription.value) {
            Surface(
                modifier = Modifier.padding(start = 24.dp, bottom = 6.dp, end = 24.dp, top = 0.dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Text(
                    text = data.desc!!,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.composeDivide),
        )
    }
}

/**
 * Serves both the expand arrow and the switch; each call inverts the current value instead of
 * setting a given one.
 */
private fun MutableState<Boolean>.toggleSwitchValue() {
    value = !value
}

// Persists through the item's own saver if it has one, else through the shared preferences.
private fun MutableState<Boolean>.onSwitchValueChanged(
    data: SwitchItemData,
    value: Boolean,
) {
    if (data.saveFunc != null) {
        data.saveFunc!!.invoke(value)
    } else {
        PreferenceStore.putBoolean(data.spName, value)
    }
    // Runs after the value has been saved. For example, switching on flips checked from false to
    // true, which matches the true just written.
    toggleSwitchValue()
}
