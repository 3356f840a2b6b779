/*
 * Lists content source kinds and groups them through flags: isPublisher covers both MP values,
 * isUser covers eight values but not CREATOR_AIGC, and fromString maps text to a value regardless
 * of case.
 */
package com.renteto.feature.content.social.bean

enum class MediaType {
    MP_DEFAULT,
    MP_NLP,
    CREATOR,
    CREATOR_AIGC,
    UGC,
    INTERNAL_UGC,
    AIGC,
    BGC,
    SUGC,
    ZESTGC,
    USER,
    WEBSITE,
    UNKNOWN;

    val isMpDefaultPublisher: Boolean
        get() = when (this) {
            MP_DEFAULT -> true
            else -> false
        }

    val isPublisher: Boolean
        get() = when (this) {
            MP_DEFAULT, MP_NLP -> true
            else -> false
        }

    val isUser: Boolean
        get() = when (this) {
            CREATOR,
            UGC,
            BGC,
            INTERNAL_UGC,
            SUGC,
            ZESTGC,
            USER,
            AIGC -> true

            else -> false

        }

    val isWebsite: Boolean
        get() = this == WEBSITE

    companion object {
        @JvmStatic
        fun fromString(value: String?): MediaType {
            return try {
                // Null or empty input yields USER; "ugc" becomes UGC after uppercasing, while a
                // name matching no constant, such as "video", makes valueOf throw and yields
                // UNKNOWN.
                if (value.isNullOrEmpty()) {
                    USER
                } else {
                    valueOf(value.uppercase())
                }
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
