/*
 * Holds an image's URL together with its integer width and height.
 */
package com.almevia.android.ads.internal.domain

data class Image(
  val url: String,
  val width: Int,
  val height: Int,
)
