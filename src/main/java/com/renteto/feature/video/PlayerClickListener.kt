package com.renteto.feature.video

/**
 * A tap on a feed player's keep-watching area or controls, handed to the card that hosts it.
 */
interface PlayerClickListener {
    fun onClick()
}
