/*
 * Maps each clickable part of an ad to its raw string key and finds a part from such a key.
 */
package com.almevia.android.ads.internal.domain

enum class ClickableComponent(val rawValue: String) {
    TITLE("title"),
    BODY("body"),
    MEDIA("media"),
    ADVERTISER_NAME("advertiser_name"),
    AD_TAG("ad_tag"),
    CTA("cta"),
    ICON("icon"),
    ALL("all"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, so any unknown or differently cased string gives
         * null.
         */
        fun fromString(value: String): ClickableComponent? {
            return ClickableComponent.entries.find { it.rawValue == value }
        }
    }
}
