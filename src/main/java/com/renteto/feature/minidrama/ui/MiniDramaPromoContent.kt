/*
 * Builds the body of the promotion sheet from a list of cover models passed to Glide. Swiping the
 * pager moves through the covers one per page. Closing and exploring are both handed back to the
 * caller through onClose and onExplore; the composable keeps no state other than the pager
 * position. An empty covers list gives a pager with no pages, which leaves only the close icon and
 * the button.
 */
package com.renteto.feature.minidrama.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Button label, set in the theme's titleMedium text style.
 */
internal val exploreNowButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        "Explore Now",
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The mini drama promotion sheet: the covers in a pager, a close icon over them and the
 * Explore Now button under them.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MiniDramaPromoContent(covers: List<String>, onClose: () -> Unit, onExplore: () -> Unit) {
    // The page count is given as a lambda that reads covers.size. covers[page] below depends on
    // every page index staying under that size.
    val pagerState = rememberPagerState(pageCount = { covers.size })
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
    ) {
        // Box stacks its children, so the IconButton declared after the pager draws above the
        // covers in their top-end corner.
        Box(modifier = Modifier.fillMaxWidth()) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                GlideImage(
                    model = covers[page],
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(8.dp)),
                )
            }
            // closeIconLambda comes from DramaEpisodeSheet.kt and supplies the tinted close icon.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd), content = closeIconLambda)
        }
        // Spans the full sheet width, with 16dp above it separating it from the pager.
        Button(
            onClick = onExplore,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            content = exploreNowButtonLambda,
        )
    }
}
