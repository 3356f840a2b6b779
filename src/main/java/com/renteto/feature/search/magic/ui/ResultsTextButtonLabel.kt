/*
 * Renders the localized search_results_more string through the shared font text helper. As a
 * RowScope extension it can be called only within a Row scope, such as a button's content.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.R

@Composable
fun RowScope.ResultsTextButtonLabel() {
    NBUIFontText(
        stringResource(R.string.search_results_more),
        2132083167,
        color = 2131099763,
    )
}
