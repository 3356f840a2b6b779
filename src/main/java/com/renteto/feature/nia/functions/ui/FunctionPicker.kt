/*
 * Lays out follow-up options as tappable rounded chips that wrap onto new lines when a row fills.
 * FlowRow spaces the chips 12dp apart both within a line and between lines. Each chip reports the
 * whole FunctionFollowUp, including its functionName, to onClick.
 */
package com.renteto.feature.nia.functions.ui

import com.renteto.R
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText

@OptIn(ExperimentalLayoutApi::class)
@Keep
@Composable
fun NiaPicker(options: List<FunctionFollowUp>, onClick: (option: FunctionFollowUp) -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Chips keep list order. Background is applied after clip and the click handler, and
        // padding comes last, so the colored fill surrounds the text with a 12dp by 6dp inset.
        options.forEach { item ->
            NBUIFontText(
                item.text, R.style.nb_font_h6, Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .noRippleClickable { onClick(item) }
                    .background(
                        colorResource(R.color.nb_ui_dalnelin_primary_button), RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                2131101614
            )
        }
    }
}
