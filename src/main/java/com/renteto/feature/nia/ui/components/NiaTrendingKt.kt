/*
 * Renders a trending-topics module: a header with the card's title and description, a horizontal
 * row of topic tiles, then a 12dp gap and an 8dp divider band. Tapping a tile whose option has a
 * topicId does three things in order. First, if the composition context is a FragmentActivity, it
 * opens a chat bottom sheet for that topic. Second, it logs a module-item click event whose
 * payload comes from getNiaTopicJsonObject. Third, it reports the click to the listener. Closing
 * the sheet is reported to the same listener.
 */
package com.renteto.feature.nia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.gson.JsonObject
import com.renteto.data.card.NiaTrendingCard
import com.renteto.data.card.NiaTrendingOption
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.R

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.glide.ImageUrlHelper
import app.util.JsonUtils

@Composable
fun NiaTrendingModule(
    card: NiaTrendingCard,
    dispPos: Int,
    listener: OnNewsActionListener
) {
    // The context is read here during composition because the onClick lambda is not composable and
    // cannot read LocalContext itself; the lambda captures this value and casts it later.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(16.dp, 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NBUIFontText(
                card.moduleTitle ?: "",
                font = R.style.h2_bold_16,
                modifier = Modifier,
                color = R.color.text_title
            )

            NBUIFontText(
                card.moduleDescription ?: "",
                font = R.style.h3_medium_14,
                modifier = Modifier,
                fontSize = 14f
            )
        }

        LazyRow {
            // index is the tile's position in card.options. It is passed both as the logged
            // "position" and as the listener's item index, so the two always agree. The Space
            // before each tile plus the trailing item puts 12dp on both sides of every tile; three
            // tiles give four gaps.
            itemsIndexed(card.options) { index, item ->
                Space(12.dp)
                NiaTrendingTopic(
                    modifier = Modifier,
                    title = item.text ?: "",
                    image = item.params.image ?: "",
                    onClick = {
                        val topicId = item.params.topicId
                        if (topicId != null) {
                            // When the context is not a FragmentActivity, the cast yields null and
                            // no sheet is shown, but the event log and listener call below still
                            // run because they sit outside this let.
                            val activity = context as? FragmentActivity
                            activity?.supportFragmentManager?.let {
                                // The first argument embeds the topic id, so topicId 42 becomes
                                // "local_topic=42"; the third argument is the fixed string
                                // "top_topics".
                                val nsBottomSheetDialogFragment = NiaChatBottomSheetDialogFragment.newInstance(
                                    "local_topic=$topicId",
                                    "",
                                    "top_topics"
                                )
                                nsBottomSheetDialogFragment.show(it, "NiaChatBottomSheetDialogFragment")
                                // The dismiss listener is attached after show(). Whenever the
                                // sheet closes, the module's listener is told so the host can
                                // react.
                                nsBottomSheetDialogFragment.setOnDismissListener(
                                    object : NiaChatBottomSheetDialogFragment.OnDismissListener {
                                        override fun onDismissed() {
                                            listener.onNiaTrendingModuleItemDialogClose()
                                        }
                                    })
                            }
                            val logEventData = getNiaTopicJsonObject(card, item, index)
                            EventRouter.logEvent(TrackingEvent2.MODULE_ITEM_CLICK, logEventData);
                            listener.onNiaTrendingModuleItemClick(card, dispPos, index)
                        }
                    })
            }
            // Trailing spacing after the last topic
            item {
                Space(12.dp)
            }
        }
        Space(12.dp)
        Divider(Modifier.height(8.dp))
    }
}
/**
 * Paints a full-width strip in the inner-divider color; the caller's modifier supplies the height,
 * 8dp in this module.
 */
@Composable
private fun Divider(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.divider_inner_line), RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
    }
}

/**
 * Builds a flat JSON payload for click tracking from the card's module fields and the tapped
 * option. channelId defaults to null; the click handler in this module never passes one.
 */
fun getNiaTopicJsonObject(card: NiaTrendingCard, option: NiaTrendingOption, position: Int, channelId: String? = null):JsonObject {
    val jsonObject = JsonObject();
    JsonUtils.addStringProperty(jsonObject, "module_id", card.moduleId);
    JsonUtils.addStringProperty(jsonObject, "module_name", card.moduleName);
    JsonUtils.addStringProperty(jsonObject, "type", "module");
    JsonUtils.addStringProperty(jsonObject, "meta", card.logMeta);
    JsonUtils.addStringProperty(jsonObject, "channel_id", channelId);
    // The card's content type is stored in its toString form.
    JsonUtils.addStringProperty(jsonObject, "ctype", card.getContentType().toString());
    // position and entity_id are added with Gson's addProperty directly rather than through
    // JsonUtils, so they keep their own types.
    jsonObject.addProperty("position", position);
    jsonObject.addProperty("entity_id", option.params.topicId)
    return jsonObject
}
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NiaTrendingTopic(modifier: Modifier = Modifier, title: String, image: String, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.width(250.dp).noRippleClickable {
            onClick()
        }) {
        GlideImage(
            model = ImageUrlHelper.getImageUrl(9, image),
            modifier = Modifier
                .width(250.dp)
                .height(156.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Space(12.dp)
        NBUIFontText(
            title,
            font = R.style.h2_medium_16,
            modifier = Modifier,
            maxLines = 3
        )
    }
}

/**
 * Draws a white column holding a five-item LazyRow whose items have no content.
 */
@Composable
fun PreviewNiaTrendingModule() {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, modifier = Modifier.background(Color.White, RectangleShape)) {
        LazyRow {
            items(5) { item ->
            }
        }
    }
}
