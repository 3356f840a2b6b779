/*
 * Lists the click area modes a Playable can carry: MEDIA or ALL.
 */
package com.almevia.android.ads.internal.domain

enum class PlayableClickAreaMode {
  MEDIA,
  ALL,
}
