/*
 * Immutable value holding an addon's type, image URL and integer display time.
 */
package com.almevia.android.ads.internal.data.entity

data class AddonItemEntity(val type: String, val imageUrl: String, val displayTime: Int)
