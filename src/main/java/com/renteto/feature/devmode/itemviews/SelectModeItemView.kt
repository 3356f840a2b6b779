/*
 * Shows a dev-mode setting as a title row with an optional collapsible description, a selector
 * over data.options, and a divider. When the item enters composition, the current choice is read
 * once from PreferenceStore under data.spName, with data.defaultValue as the fallback, and then
 * kept in remembered state. Choosing an option updates that state and then stores it. It goes
 * through data.saveFunc when one is given, otherwise back into PreferenceStore under the same key.
 * ModeSelectItem shows a sample with four options at a fixed 160 dp width.
 */
package com.renteto.feature.devmode.itemviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R
import com.renteto.feature.devmode.data.SelectModeItemData
import app.util.PreferenceStore

/**
 * Sample item whose named arguments give four options and a description, so both the toggle and a
 * four-entry selector appear.
 */
@Composable
fun ModeSelectItem() {
    SelectModeItemView(
        SelectModeItemData(
            "Options item",
            "",
            "sample_option",
            options = listOf("option A", "option B", "option C", "option D"),
            desc = "A demo of info item detail description",
        ),
        Modifier.width(160.dp)
    )
}

/**
 * Dev-mode row that lets the user pick one of data.options and persists the choice. The modifier
 * applies to the row's root column.
 */
@Composable
fun SelectModeItemView(
    data: SelectModeItemData,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so the stored value is read only on first composition, and later
    // changes to that preference do not refresh it while the item stays composed.
    var selected by remember { mutableStateOf(PreferenceStore.getString(data.spName, data.defaultValue)) }
    // The caller's modifier is applied first, so a width such as the sample's 160 dp bounds the
    // column before the primaryContainer background is drawn.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        // Starts collapsed and is flipped only by the chevron button below.
        var showDescription by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.title,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Null and empty desc both hide the toggle.
            if (!data.desc.isNullOrEmpty()) {
                // Toggles the detail description below the row
                IconButton(
                    onClick = { showDescription = !showDescription },
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .size(16.dp),
                ) {
                    val painter = if (showDescription) {
                        painterResource(R.drawable.ic_chevron_up)
                    } else {
                        painterResource(R.drawable.ic_chevron_down)
                    }
                    Icon(
                        painter = painter,
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
            // Fixed 20 dp gap between the title group and the selector.
            Spacer(Modifier.width(20.dp))
            // Gets the option list, the current selection and a callback for the chosen option.
            // The callback sets selected first, so the row shows the choice at once. When a
            // saveFunc is given, nothing is written under spName, so a later first composition
            // starts from whatever that key already holds.
            Spinner(
                Modifier
                    .fillMaxWidth()
                    .height(26.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer),
                Modifier.wrapContentSize(),
                data.options,
                selected,
                { option: String ->
                    selected = option
                    // Without a custom save function the choice goes to preferences
                    if (data.saveFunc == null)
                        PreferenceStore.putString(data.spName, option)
                    else
                        data.saveFunc.invoke(option)
                }
            )
        }
        // Reached only after the toggle was pressed, which needs a non-empty desc, so the non-null
        // assertion below depends on that order.
        if (showDescription) {
            Surface(
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 6.dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                Text(
                    text = data.desc!!,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 6.dp, end = 6.dp),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The same 1 dp resource-coloured divider ends the item.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .size(1.dp),
            color = colorResource(R.color.divider_color),
        )
    }
}
