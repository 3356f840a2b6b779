package com.renteto.feature.videocreator.article

/**
 * Told when the reader confirms discarding a post in the discard popup.
 */
interface DiscardPopupClickListener {
    fun onClickDiscard()
}
