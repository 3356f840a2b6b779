/*
 * Shows the view model's autocomplete suggestions as a scrollable column of rows, each a search
 * icon followed by the suggestion text. Tapping a row first asks the view model to run the search
 * and navigate through the given NavController. It then logs a click event carrying the
 * suggestion's id, its list position, its impression metadata and the view model's current search
 * session id. The list state is shared with the keyboard check, so scrolling dismisses the soft
 * keyboard.
 */
package com.renteto.feature.search.magic.ui

import androidx.navigation.NavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import com.renteto.R
import tracking.EventTracker
import app.analytics3.TrackingEvent2

@Composable
fun AutoCompletePageScreen(
    viewModel: MagicSearchViewModel,
    navController: NavController
) {
    // Collecting as state makes the screen recompose whenever the view model emits a new
    // suggestion list.
    val suggestions by viewModel.suggestionItems.collectAsState()
    val state = rememberLazyListState()
    // Hide the soft keyboard while the list is being scrolled.
    if (state.isScrollInProgress) {
        // The scroll flag is read again on recomposition while scrolling, and the safe call does
        // nothing when no keyboard controller is available.
        LocalSoftwareKeyboardController.current?.hide()
    }
    LazyColumn(
        modifier = Modifier.padding(10.dp, 22.dp),
        state = state
    ) {
        itemsIndexed(suggestions) { index, item ->
            Row(modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Navigation is requested before the click is tracked, and both string
                    // arguments get the same fixed value for this entry point.
                    viewModel.searchAndNavigate(
                        item.query,
                        item.queryId,
                        "auto_completion",
                        "auto_completion",
                        navController
                    )
                    val params = JsonObject()
                    params.addProperty("sug_id", item.queryId)
                    // pos is the zero-based index, so tapping the third row logs 2.
                    params.addProperty("pos", index)
                    params.addProperty("meta", item.impId)
                    params.addProperty("search_session_id", viewModel.searchSessionId)
                    EventTracker.logEvent(TrackingEvent2.SEARCH_AUTO_COMPLETION_ITEM_CLICK, params, 4)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start)
            {
                Icon(painter = painterResource(R.drawable.nb_ic_search_news),
                    modifier = Modifier.width(20.dp).height(20.dp),
                    tint = colorResource(R.color.nb_grey_60_text_secondary),
                    contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                NBUIFontText(item.query, 2132083158)
            }
            // The gap goes only between rows: with three suggestions, indices 0 and 1 get 20dp
            // below them and index 2 gets none.
            if (index != suggestions.size - 1) {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
