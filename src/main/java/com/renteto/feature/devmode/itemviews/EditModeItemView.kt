/*
 * Shows one editable string setting from PreferenceStore as a Compose row with a title, an
 * optional info icon, a text field and a Save button. The composable seeds a remembered text state
 * from the stored value, then the item's default, then an empty string. The text field changes
 * only that in-memory state, and saveSpValue writes it back when Save is pressed. A second
 * remembered flag, flipped by the icon button, decides whether the description panel appears under
 * the row. The private helpers change the MutableState objects passed to them, so they share state
 * with the composable instead of returning values.
 */
package com.renteto.feature.devmode.itemviews

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.feature.devmode.data.EditModeItemData
import app.util.PreferenceStore
import app.common.ui.ToastUtils

@Composable
fun EditModeItemView(
    data: EditModeItemData,
    modifier: Modifier = Modifier
) {
    // Because of remember, the store is read only on first composition, so later recompositions
    // keep the user's edits even if the stored value changes elsewhere; a null from getString
    // leaves the field empty.
    var inputText = remember { mutableStateOf(PreferenceStore.getString(data.spName, data.defaultValue) ?: "") }
    // The description panel starts hidden each time this item enters composition.
    var isDescVisible = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.wrapContentHeight().background(
            color = MaterialTheme.colorScheme.background, shape = RectangleShape
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 12.dp, bottom = 8.dp).background(
                color = MaterialTheme.colorScheme.background, shape = RectangleShape
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.title, modifier = Modifier, color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge
            )
            // Copying desc to a local lets the null-or-empty check smart-cast it; with a null or
            // empty description no icon is drawn, so the panel can never be opened.
            val desc = data.desc
            if (!desc.isNullOrEmpty()) {
                IconButton(
                    onClick = { toggleDescriptionVisible(isDescVisible) },
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp).size(16.dp)
                ) {
                    // The drawable shown depends on whether the description panel is currently
                    // open, so the icon changes on each toggle.
                    Icon(
                        painter = if (isDescVisible.value)
                            painterResource(id = 2131231802)
                        else painterResource(id = 2131231790),
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
            // This weighted spacer takes all leftover width, pushing the text field and Save
            // button to the row's right end however long the title is.
            Spacer(modifier = Modifier.weight(1f, true))
            // Typing only updates inputText; nothing is persisted until Save is pressed, so text
            // left unsaved is dropped when the item leaves composition.
            BasicTextField(
                value = inputText.value,
                onValueChange = { updateInputText(inputText, it) },
                modifier = Modifier.widthIn(min = 100.dp).height(30.dp).alignByBaseline()
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant, shape = RectangleShape
                    ), textStyle = TextStyle.Default.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                ), decorationBox = { innerTextField ->
                    // Bordered frame around the editable text
                    Row(
                        modifier = Modifier.border(1.dp, colorResource(id = 2131101614), RoundedCornerShape(3.dp))
                            .alignByBaseline()
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp)
                        ) {
                            innerTextField()
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.size(4.dp))

            // Save reads inputText at click time, so it stores whatever the field shows at that
            // moment.
            Button(
                onClick = { saveSpValue(data, inputText) },
                modifier = Modifier.height(30.dp).alignByBaseline(),
                shape = RoundedCornerShape(3.dp),
                contentPadding = PaddingValues(0.dp),
            ) {
                Text("Save")
            }
        }
        // The !! on data.desc below depends on this flag becoming true only through the icon
        // button, which exists only when the description is non-empty.
        if (isDescVisible.value) {
            Surface(
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 6.dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.secondaryContainer
            ) {
                Text(
                    text = data.desc!!,
                    modifier = Modifier.fillMaxWidth(1f).padding(start = 6.dp, end = 6.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // This divider is drawn after the optional panel, so it always closes off the whole item,
        // whether or not the description is showing.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(1f).size(1.dp),
            color = colorResource(id = 2131100144)
        )
    }
}


@Preview
@Composable
fun PreviewEditModeItem() {
    EditModeItemView(EditModeItemData("Edit item title", "edit_item", "default", "input a item here",
        "A demo of edit mode item description goes here"))
}

/**
 * Flipping the shared flag triggers recomposition of EditModeItemView, which adds or removes the
 * description panel.
 */
private fun toggleDescriptionVisible(isDescVisible: MutableState<Boolean>) {
    isDescVisible.value = !isDescVisible.value
}

private fun updateInputText(inputText: MutableState<String>, text: String) {
    inputText.value = text
}

/**
 * The text is written under data.spName, replacing any earlier value. An empty field stores an
 * empty string instead of restoring the default. The "Saved!" toast then follows with no condition
 * in this function.
 */
private fun saveSpValue(
    data: EditModeItemData,
    inputText: MutableState<String>
) {
    PreferenceStore.putString(data.spName, inputText.value)
    ToastUtils.showToast(Toast.LENGTH_LONG,
        "Saved!")
}
