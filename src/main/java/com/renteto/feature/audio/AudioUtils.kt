/*
 * Classifies a News item as audio or radio by checking both its content type and the runtime type
 * of its card, and casts the card only after that check passes. It also filters nullable lists
 * down to those items and wraps a radio-type ScatteredPoint as a News whose card is the point
 * itself.
 */
@file:JvmName("AudioUtils")

package com.renteto.feature.audio

import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.radio.MapRadio
import com.renteto.feature.map.ScatteredPoint

fun News.isAudio(): Boolean =
        contentType == News.ContentType.NATIVE_AUDIO && card is AudioNativeCard

fun News.isRadio(): Boolean =
    contentType == News.ContentType.SAFETY_MAP_RADIO && card is MapRadio

fun News.toAudioCard(): AudioNativeCard? =
        if (isAudio()) card as AudioNativeCard else null

fun News.toMapRadio(): MapRadio? =
    if (isRadio()) card as MapRadio else null

/**
 * A null list yields an empty list, and null elements are dropped before the type check.
 */
fun List<News>?.filterAudio(): List<News> =
    this?.filterNotNull()?.filter { it.isAudio() } ?: emptyList()

fun List<News>?.filterRadio(): List<News> =
    this?.filterNotNull()?.filter { it.isRadio() } ?: emptyList()

fun ScatteredPoint.toNews(): News? {
    // Only points typed "crime_radio_event" become News. The result is typed SCATTERED_POINT, so
    // isRadio() is false for it, and the point stays reachable as its card.
    return if (type != "crime_radio_event") {
        null
    } else News().also { news ->
        news.docid = docid
        news.up = up
        news.commentCount = commentCount
        news.shareCount = shareCount
        news.totalEmojiCount = totalEmojiCount
        news.emojis = emojis
        news.contentType = News.ContentType.SCATTERED_POINT
        news.card = this
    }
}
