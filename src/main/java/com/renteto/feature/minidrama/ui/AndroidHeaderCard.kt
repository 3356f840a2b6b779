/*
 * Embeds a View-based drama selection card in Compose. The factory inflates the card layout once,
 * and each update rebinds the current card through a view holder over that view.
 */
package com.renteto.feature.minidrama.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.binding.MaterialCardPagerBinding
import com.google.android.material.card.MaterialCardView
import com.renteto.data.card.DramaSelectionCard
import com.renteto.feature.newslist.vh.DramaSelectionCardVH

@Composable
fun AndroidHeaderCard(card: DramaSelectionCard) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context -> inflateHeaderCard(context) },
        update = { view -> bindHeaderCard(card, view) },
    )
}

private fun inflateHeaderCard(context: Context): MaterialCardView =
    MaterialCardPagerBinding.inflate(LayoutInflater.from(context)).rootCard

/**
 * Creates a new holder on every update and binds the existing view rather than inflating again.
 * The flag and both strings are passed unchanged.
 */
private fun bindHeaderCard(card: DramaSelectionCard, view: MaterialCardView) {
    DramaSelectionCardVH(MaterialCardPagerBinding.bind(view), true, "k122735", "Mini Drama").apply {
        bind(card)
    }
}
