/*
 * Lists the tap-to-try formats a Playable can carry, which is only ANIM.
 */
package com.almevia.android.ads.internal.domain

enum class PlayableTapToTryFormat {
  ANIM,
}
