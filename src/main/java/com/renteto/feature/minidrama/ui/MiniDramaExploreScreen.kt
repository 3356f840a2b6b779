/*
 * Shows the whole paged drama list as a standalone screen with its own top bar and refresh-state
 * overlay. The view model's paged flow feeds a three-column lazy grid of DramaGridItem cells. Each
 * tap is passed to the view model's tab-grid click handler together with the current context. The
 * loading and error states of the refresh load are drawn over the grid inside the same Box, and
 * the retry button asks the paging items to load again. The back arrow finishes the hosting
 * Activity only when the context is one; otherwise the tap does nothing.
 */
package com.renteto.feature.minidrama.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.feature.minidrama.data.DramaItem
import com.renteto.feature.minidrama.viewmodel.DramaViewModel

/**
 * Material icon content for the top bar's back IconButton.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
}

/**
 * Declared with a RowScope receiver, so it must be passed as the content of a Row, as the error
 * overlay does.
 */
internal val errorTextLambda: @Composable RowScope.() -> Unit = {
    Text("Error loading, please try again")
}

internal val retryButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Retry")
}

/**
 * Every drama in a three-column grid under a bar with the back arrow and the title; a tap opens
 * the drama's stream like the tab grid does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiniDramaExploreScreen(viewModel: DramaViewModel, title: String) {
    // Collecting inside composition makes the screen recompose whenever new pages arrive or a load
    // state changes.
    val paging = viewModel.dramas.collectAsLazyPagingItems()
    // The same context serves both the back arrow's finish call and the click handler, which
    // receives it for each tapped drama.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { (context as? Activity)?.finish() }, content = backIconLambda)
                },
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Each cell is one third of the width left after the 8dp side padding and the two 12dp
            // gaps between columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // peek reads an item without starting a page load, while paging[index] in the body
                // can start one. A not-yet-loaded slot falls back to its index as the key and
                // draws nothing. Keys in a lazy grid must be unique, so loaded items need distinct
                // dramaId values.
                items(paging.itemCount, key = { index -> paging.peek(index)?.dramaId ?: index }) { index ->
                    paging[index]?.let { item ->
                        DramaGridItem(item = item, onClick = { viewModel.onDramaClickInTabGrid(item, context) })
                    }
                }
            }
            // Only the refresh state is handled here, so append loading and append errors show
            // nothing on this screen. The overlay is declared after the grid in the Box, so it
            // draws on top of whatever rows are already shown.
            when (paging.loadState.refresh) {
                is LoadState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is LoadState.Error -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The Row provides the RowScope receiver that errorTextLambda requires.
                    Row(content = errorTextLambda)
                    Spacer(Modifier.height(8.dp))
                    // retry asks the paging items to load again; the overlay goes away once the
                    // refresh state leaves Error.
                    Button(onClick = { paging.retry() }, content = retryButtonLambda)
                }
                else -> Unit
            }
        }
    }
}

/**
 * One drama of a grid: its cover at 3:4 with rounded corners and its name on up to two lines.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DramaGridItem(item: DramaItem, onClick: () -> Unit) {
    // The padding is applied before clickable, so the 8dp above and below the cell are not part of
    // the tap area.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = onClick)) {
        // Glide loads coverImg. Crop fills the 3:4 box, so a cell 90dp wide gets a cover 120dp
        // tall whatever the image's own shape.
        GlideImage(
            model = item.coverImg,
            contentDescription = item.dramaName,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(8.dp)),
        )
        // Long names are cut after two lines with an ellipsis, which keeps the height of every
        // cell the same.
        Text(
            text = item.dramaName,
            fontSize = 13.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
