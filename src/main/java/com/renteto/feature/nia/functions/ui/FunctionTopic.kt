/*
 * Renders one topic's detail content from per-topic state held in the shared NiaViewModel, plus a
 * custom layout that draws a row of overlapping source icons. TopicCard reads four state maps
 * keyed by topic id and asks the view model to load the topic. It then emits up to four
 * independent blocks: header, sections with tappable questions, related articles and community
 * posts. Each block appears only once its map has an entry for the id. The blocks go straight into
 * the caller's layout with no wrapping container, so the caller decides how they stack.
 */
package com.renteto.feature.nia.functions.ui

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.ui.LocalNiaViewModel
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.nia.ui.components.NewsCard
import com.renteto.feature.nia.ui.components.ReactionCard
import com.renteto.feature.nia.ui.components.Space
import com.renteto.R
import app.glide.ImageUrlHelper
import app.util.TextFormatUtils
import app.util.TimeFormatter

@OptIn(ExperimentalGlideComposeApi::class)
@Keep
@Composable
fun TopicCard(
    topicId: String,
    onClick: (String) -> Unit,
) {
    // Used only by TimeFormatter when formatting the dates of community posts.
    val context = LocalContext.current
    val niaViewModel: NiaViewModel = LocalNiaViewModel.current
    // Each collectAsState recomposes this card whenever its flow emits, and every map covers all
    // topics, so an update for any topic recomposes it.
    val topicViewStates by niaViewModel.topicViewStates.collectAsState()
    val pplxViewModels by niaViewModel.topicSectionStates.collectAsState()
    val relatedDocViewStates by niaViewModel.topicRelatedDocsViewState.collectAsState()
    val commentsViewStates by niaViewModel.topicCommentsState.collectAsState()

    // Keyed on topicId, so getTopic runs on first composition and again only when the id changes,
    // not on every recomposition caused by the flows above.
    LaunchedEffect(topicId) {
        niaViewModel.getTopic(topicId)
    }


    // Any of these can be null until the view model holds data for this id; each block below is
    // skipped on its own while its entry is missing.
    val content = topicViewStates[topicId]
    val pplxViewModel = pplxViewModels[topicId]
    val relatedDocs = relatedDocViewStates[topicId]
    val comments = commentsViewStates[topicId]

    // The header needs the topic content, while the later blocks depend only on their own maps, so
    // they can appear before the title does.
    if (content != null) {
        NBUIFontText(
            content = content.title,
            font = 2132083166,
            modifier = Modifier,
            color = 2131101614,
            maxLineHeight = 22f,
        )

        Space(8.dp)
        // source and comment counts
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // source
            pplxViewModel?.let { pplx ->
                val showSize = 4
                pplx.sources.take(showSize).size
                Row(
                    modifier = Modifier
                        .background(
                            color = colorResource(2131101062),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 3.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // With a 16dp icon and a 4dp overlap, each icon starts 12dp after the previous
                    // one.
                    OverlappingAvatars(pplx.sources.take(showSize).map { it.icon }, 16.dp, 4.dp)
                    Space(6.dp)
                    NBUIFontText(
                        content = TextFormatUtils.formatCount(pplx.sourceNumber) + " Sources",
                        font = 2132083159,
                        color = 2131101617,
                    )
                }
                Space(6.dp)
            }

            // This count comes from the topic content, not from the comments list loaded later, so
            // the two can differ.
            NBUIFontText(
                content = TextFormatUtils.formatCount(content.comment_count) + " Comments",
                font = 2132083159,
                modifier = Modifier
                    .background(
                        color = colorResource(2131101062),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(
                        horizontal = 6.dp,
                        vertical = 3.dp
                    ),
                color = 2131101617,
            )
        }

        Space(16.dp)

        NBUIFontText(
            content = content.summary,
            font = 2132083159,
            modifier = Modifier,
            color = 2131101614,
            maxLineHeight = 20f,
        )

        // Only the first image is shown; with no images, both the spacer and the image are left
        // out.
        if (content.images.isNotEmpty()){
            Space(16.dp)

            // Crop fills the full-width 16:9 box and cuts off any overflow, so the card height
            // depends on the width, not on the image.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(2, content.images[0]),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(12.dp)),                  // rounded corners
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.rounded_square_grey),
            )
        }
    }


    if (pplxViewModel != null) {
        Column(
            modifier = Modifier
        ) {
            // Sections render in list order, and each section's questions become separate tappable
            // chips under its summary.
            pplxViewModel.sections.forEach { section ->
                Space(16.dp)
                NBUIFontText(
                    content = section.title,
                    font = 2132083166,
                    modifier = Modifier,
                    color = 2131101614,
                    maxLineHeight = 22f,
                )
                Space(6.dp)
                NBUIFontText(
                    content = section.summary,
                    font = 2132083159,
                    modifier = Modifier,
                    color = 2131101614,
                    maxLineHeight = 20f,
                )
                section.questions.forEach { s ->
                    Space(12.dp)

                    NBUIFontText(
                        content = s,
                        font = 2132083159,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .noRippleClickable {
                                // The callback receives the question text itself, not topicId, so
                                // callers treat the argument as a follow-up query.
                                onClick.invoke(s)
                            }
                            .background(
                                color = colorResource(2131101062),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(
                                horizontal = 12.dp,
                                vertical = 6.dp
                            ),
                        color = 2131101614,
                    )
                }
            }
        }
    }

    // A null list (not loaded) and an empty list both render nothing, including the heading.
    if (relatedDocs != null) {
        if (relatedDocs.isNotEmpty()) {
            Space(16.dp)
            NBUIFontText(
                content = "Articles",
                font = 2132083169,
                modifier = Modifier,
                color = 2131101614,
                maxLineHeight = 20f,
            )
            Space(12.dp)
            Column(
                modifier = Modifier
            ) {
                relatedDocs.forEach { news ->
                    NewsCard(
                        title = news.title?:"",
                        imageUrl = ImageUrlHelper.getImageUrl(3, news.image),
                        source = news.source?:"",
                        timeAgo = news.date,
                        link = news.docid?.let { "exampleapp://launch?docid=$it" } ?: news.url,
                    )
                    Space(12.dp)
                }
            }

        }
    }

    if (comments != null) {
        if (comments.isNotEmpty()) {
            Space(16.dp)
            NBUIFontText(
                content = "Community Posts",
                font = 2132083169,
                modifier = Modifier,
                color = 2131101614,
                maxLineHeight = 20f,
            )
            Space(12.dp)
            Column(
                modifier = Modifier
            ) {
                // Each item gets a 12dp spacer after it, even when it matches neither branch
                // below.
                comments.forEach { item ->
                    when {
                        // When both comment and short_post are set, the comment wins; an item with
                        // neither draws no card.
                        item.comment != null -> {
                            ReactionCard(
                                avatar = ImageUrlHelper.getImageUrl(4, item.comment.profileIcon)?:"",
                                nickname = item.comment.nickname?:"",
                                date = TimeFormatter.formatDate(item.comment.date, context, TimeFormatter.TimeFormatStyle.SHORT, 31536000000L)?:"",
                                content = item.comment.comment?:"",
                                article = null,
                                )
                        }
                        item.short_post != null -> {
                            ReactionCard(
                                avatar = ImageUrlHelper.getImageUrl(4, item.short_post.icon)?:"",
                                nickname = item.short_post.account?:"",
                                date = TimeFormatter.formatDate(item.short_post.date, context, TimeFormatter.TimeFormatStyle.SHORT, 31536000000L)?:"",
                                content = item.short_post.content?:"",
                                article = if (item.short_post.getImageUrl() != null) ImageUrlHelper.getImageUrl(2, item.short_post.getImageUrl()) else null
                            )
                        }
                    }

                    Space(12.dp)
                }
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OverlappingAvatars(
    avatars: List<String>,
    avatarSize: Dp = 16.dp,
    overlap: Dp = 8.dp
) {
    // A custom Layout is used because a Row cannot place children at a step smaller than their
    // width.
    Layout(
        modifier = Modifier,
        content = {
            avatars.forEach { url ->
                GlideImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.rounded_square_grey),
                    modifier = Modifier
                        .size(avatarSize)
                        .clip(RoundedCornerShape(100)),
                )
            }
        }
    ) { measurables, constraints ->
        val avatarSizePx = avatarSize.roundToPx()
        // Both values are rounded to whole pixels once, so every step between avatars is the same
        // integer.
        val overlapPx = overlap.roundToPx()
        // Calculate total size: first avatar + overlapped avatars
        val totalWidth = if (measurables.isEmpty()) 0 else (avatarSizePx - overlapPx) * (measurables.size - 1) + avatarSizePx
        // Min constraints are reset to zero, so each child keeps its own size instead of being
        // stretched to the parent's minimum.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

        // The height is fixed at one avatar. The width matches the last avatar's right edge, so
        // nothing is clipped.
        layout(width = totalWidth, height = avatarSizePx) {
            var xPosition = 0
            // Children placed later draw over earlier ones, so each icon partly covers the one to
            // its left. placeRelative mirrors the positions in right-to-left layouts.
            placeables.forEach { placeable ->
                placeable.placeRelative(x = xPosition, y = 0)
                // For the 12px step above, the x positions are 0, 12, 24 and 36.
                xPosition += (avatarSizePx - overlapPx)
            }
        }
    }
}
