/*
 * Compose pieces for a category screen: a scaffold, a dropdown menu, a coloured switch and a
 * titled selector that pairs an icon with that menu. CategoryScreen passes the category and action
 * callback to the top bar, and passes the view model and state to the body. In CategorySelector
 * the menu is shown only while the caller's checked flag is true. Choosing an entry reports its
 * map key, not its text.
 */
package app.abtest.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b1.H1_2

@Composable
fun CategoryScreen(
    category: String,
    viewModel: CategoryViewModel = CategoryViewModel(category),
    onAction: () -> Unit,
    state: CategoryState = remember {
        // Remembered, so the same state survives recomposition unless the caller supplies its own.
        CategoryState()
    },
) {
    Scaffold(
        topBar = {
            TitledContentLambda(category, onAction, null)
        },
        content = {
            ScaffoldContent(viewModel, state)
        },
    )
}

@Composable
fun CategoryDropdownMenu(
    expanded: Boolean,
    items: Map<Int, String>,
    modifier: Modifier,
    onItemSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The offset moves the menu 8dp along x and 4dp down from where it would otherwise sit.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
        offset = DpOffset(8.dp, 4.dp),
    ) {
        // Each map entry becomes one item, in the map's iteration order. The click lambda is
        // remembered per callback and key, so it is rebuilt only when either changes.
        items.forEach { (index, value) ->
            DropdownMenuItem(
                onClick = remember(onItemSelected, index) {
                    { onItemSelected(index) }
                },
            ) {
                value.dropdownItemText()
            }
        }
    }
}

@Composable
fun CheckableSwitchItem(
    checked: Boolean,
    onCheckedChangeListener: H1_2,
) {
    // Only the checked thumb colour is overridden; every other switch colour keeps the material
    // defaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChangeListener,
        colors = SwitchDefaults.colors(checkedThumbColor = Color(0xFF017EF9)),
    )
}

@Composable
fun CategorySelector(
    title: String,
    checked: Boolean,
    items: Map<Int, String>,
    onItemSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    Text(
        text = title,
        modifier = Modifier.padding(8.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.i,
    )
    // The box is the menu's anchor, so the dropdown opens relative to the icon.
    Box(modifier = Modifier) {
        Icon(
            painter = painterResource(id = 2131231375),
            ""
        )
        // Opening follows checked directly. Closing happens only when the caller clears checked,
        // typically from onDismiss or onItemSelected.
        CategoryDropdownMenu(
            expanded = checked,
            items = items,
            onDismiss = onDismiss,
            onItemSelected = onItemSelected,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.c)
        )
    }
}
