/*
 * Shows a compact article summary built from a JSON string. The string is parsed once into a
 * FunctionArticle held in remembered state, and nothing is drawn until parsing succeeds. The
 * layout shows a pill with the optional avatar and source, then the title, then a fixed "NBot deep
 * dive" label with an icon.
 */
package com.renteto.feature.nia.functions.ui

import androidx.annotation.Keep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.renteto.R
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.functions.FunctionArticle
import com.renteto.feature.nia.ui.components.Space

@OptIn(ExperimentalGlideComposeApi::class)
@Keep
@Composable
fun ArticleDeepDive(args: String) {
    // This starts as null, so the first composition draws nothing. Setting it from the effect
    // triggers the recomposition that shows the content.
    var article by remember {
        mutableStateOf<FunctionArticle?>(null)
    }
    // The Unit key runs this once per entry into composition, so a later change to args while on
    // screen is not parsed again.
    LaunchedEffect(key1 = Unit) {
        try {
            article =
                Gson().fromJson<FunctionArticle>(args, FunctionArticle::class.java)
        } catch (e: Exception) {
            // Malformed arguments leave the article unset
        }
    }
    // A local copy allows the smart cast, which the delegated var does not permit.
    val currentArticle = article
    if (currentArticle != null) {
        Column {
            // RoundedCornerShape(100) is a percentage, which gives the background fully rounded
            // ends.
            Row(
                modifier = Modifier
                    .background(colorResource(2131101108), RoundedCornerShape(100))
                    .padding(horizontal = 4.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val avatar = currentArticle.avatar
                // The avatar and its 4dp gap appear only together, so a missing avatar leaves no
                // leading space.
                if (avatar != null) {
                    GlideImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clip(RoundedCornerShape(100)),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(2131231253),
                    )
                    Space(4.dp)
                }
                // A null source becomes empty text, which keeps the row's padding and trailing 3dp
                // gap in place.
                NBUIFontText(currentArticle.source ?: "", 2132083160, Modifier, 2131101614, maxLineHeight = 24f)
                Space(3.dp)
            }
            Space(8.dp)
            NBUIFontText(currentArticle.title, 2132083165, Modifier, 2131101614, maxLineHeight = 24f)
            // The 40dp gap separates the title from the label row below.
            Space(40.dp)
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_exclamation_circle),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Space(4.dp)
                // The label text is fixed, does not depend on the article, and is held to a single
                // line.
                NBUIFontText(
                    "NBot deep dive",
                    2132083167,
                    Modifier,
                    maxLineHeight = 24f,
                    maxLines = 1,
                )
            }
        }
    }
}
