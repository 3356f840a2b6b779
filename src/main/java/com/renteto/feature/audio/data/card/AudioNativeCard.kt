/*
 * A card holding an audio URL and its length in milliseconds, parsed from JSON, where a blank or
 * missing audio_url rejects the whole card.
 */
package com.renteto.feature.audio.data.card

import com.renteto.data.News
import com.renteto.data.card.Card
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AudioNativeCard(
    val audio: String,
    val length: Long
) : Card() {
    override fun getContentType(): News.ContentType = News.ContentType.NATIVE_AUDIO

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): AudioNativeCard? {
            val audio = json.optString("audio_url").takeIf { it.isNotBlank() } ?: return null
            val length = json.optInt("duration")
            // duration is read as seconds, so 90 becomes 90000 ms; a missing duration gives 0.
            return AudioNativeCard(audio, TimeUnit.SECONDS.toMillis(length.toLong()))
        }
    }
}
