/*
 * Addon that carries an image URL and an integer display time.
 */
package com.almevia.android.ads.internal.domain

data class DisplayCardAddon(
  val imageUrl: String,
  val displayTime: Int,
) : Addon()
