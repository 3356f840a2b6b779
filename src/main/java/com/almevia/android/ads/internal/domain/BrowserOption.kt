/*
 * Lists the two browser options a caller can choose between.
 */
package com.almevia.android.ads.internal.domain

/**
 * Has exactly two values, IN_APP and BROWSER.
 */
enum class BrowserOption {
    IN_APP,
    BROWSER
}
