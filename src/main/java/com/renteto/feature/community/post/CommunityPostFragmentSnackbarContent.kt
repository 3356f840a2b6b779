/*
 * Draws a snackbar as a pill-shaped box spanning the width, with the message centred inside.
 */
package com.renteto.feature.community.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

object CommunityPostFragmentSnackbarContent {
    @Composable
    fun invoke(
            snackbarData: SnackbarData
    ) {
        // Modifier order matters: the outer 16dp padding comes before the background, so it stays
        // outside the coloured pill, while the later 20dp by 8dp padding insets the text inside
        // it.
        Box(
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .background(
                                color = colorResource(2131099871),
                                shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 20.dp, vertical = 8.dp)
        ) {
            Text(
                    text = snackbarData.message,
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(2131101714)
            )
        }
    }
}
