/*
 * Shows a centred end-of-list message from a string resource, with 20dp of space above it and
 * 100dp below.
 */
package com.renteto.feature.community.item.basicItem


import com.renteto.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renteto.feature.home.util.NBUIFontText

@Composable
fun NoMoreItem() {
    // Full width with centre alignment keeps the text horizontally centred at any parent width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 100.dp),
        contentAlignment = Alignment.Center
    ) {
        NBUIFontText(
            content = stringResource(R.string.news_category_no_more),
            font = 2132083160,
            fontSize = 14f,
        )
    }
}

/**
 * Renders the message alone for the IDE preview, since the composable takes no arguments.
 */
@Preview
@Composable
fun previewNoMoreItem() {
    NoMoreItem()
}
