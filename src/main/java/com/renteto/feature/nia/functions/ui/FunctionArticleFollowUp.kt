/*
 * Shows an article card, with its follow-up questions, in the assistant's chat UI. The composable
 * decodes the JSON args into a FunctionArticle once, then asks the view model for follow-up
 * options by docid. The view model's viewState flow carries those options back, and recomposition
 * draws them. Nothing is drawn until decoding succeeds, and while the option list is empty a
 * thinking indicator stands in for it. Tapping an option passes its text to onClick.
 */
package com.renteto.feature.nia.functions.ui

import com.renteto.R
import androidx.annotation.Keep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.google.gson.Gson
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.functions.FunctionArticle
import com.renteto.feature.nia.ui.LocalNiaViewModel
import com.renteto.feature.nia.ui.components.Space
import com.renteto.feature.nia.ui.components.ThinkingIndicator

@OptIn(ExperimentalGlideComposeApi::class)
@Keep
@Composable
fun ArticleWithFollowUp(args: String, onClick: (text: String) -> Unit) {
    val niaVM = LocalNiaViewModel.current
    // Held across recompositions; stays null when args fail to parse, which keeps the whole card
    // hidden.
    var article by remember { mutableStateOf<FunctionArticle?>(null) }
    val viewState by niaVM.viewState.collectAsState()

    // Keyed on Unit, so args are decoded and options are requested only once while this composable
    // stays in composition.
    LaunchedEffect(Unit) {
        try {
            article = Gson().fromJson(args, FunctionArticle::class.java)
        } catch (_: Exception) {
            // malformed args leave the article empty
        }
        // The options request runs only after a successful decode, since it needs the article's
        // docid.
        article?.let {
            niaVM.getArticleFollowOptions(
                "article", docid = it.docid
            )
        }
    }

    article?.let {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Source badge; RoundedCornerShape(100) is in percent, so the pill has fully rounded
            // ends.
            Row(
                modifier = Modifier
                    .background(colorResource(2131101108), RoundedCornerShape(100))
                    .padding(horizontal = 4.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar and its 4dp gap appear only when the article has an avatar; Glide
                // shows the placeholder while the image loads.
                it.avatar?.let { avatar ->
                    GlideImage(
                        avatar,
                        null,
                        modifier = Modifier.size(16.dp).clip(RoundedCornerShape(100)),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(2131231253)
                    )

                    Space(4.dp)
                }
                // A null source draws as an empty string rather than skipping the text.
                NBUIFontText(it.source ?: "", 2132083160, Modifier, 2131101614, maxLineHeight = 24f)

                Space(3.dp)
            }

            Space(8.dp)

            NBUIFontText(it.title, 2132083165, Modifier, 2131101614, maxLineHeight = 24f)

            // From here `it` is the view state, not the article, and the follow-up section appears
            // only once the view state is non-null.
            viewState?.let {
                Space(40.dp)

                Row {
                    Image(painterResource(2131232504), "", Modifier.size(24.dp))
                    Space(4.dp)
                    NBUIFontText(
                        "Ask a question", 2132083167, Modifier, maxLineHeight = 24f
                    )
                }

                // An empty list means options are still pending, so the indicator shows; a null
                // list falls to the else branch and draws no chips.
                if (it.options?.isEmpty() == true) {
                    Column {
                        Space(12.dp)
                        ThinkingIndicator()
                        Space(12.dp)
                    }
                } else {
                    it.options?.forEach { pair ->
                        Space(12.dp)

                        // Padding comes after background, so the chip's fill surrounds the text
                        // with a 12dp by 6dp inset; each chip sends only its text to onClick.
                        NBUIFontText(
                            pair.text, R.style.nb_font_h6, Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .noRippleClickable { onClick(pair.text) }
                                .background(
                                    colorResource(R.color.nb_ui_dalnelin_primary_button),
                                    RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            2131101614
                        )
                    }
                }
            }
        }
    }
}
