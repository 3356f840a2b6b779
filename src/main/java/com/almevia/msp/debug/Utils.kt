/*
 * Helpers that turn debug selections into SDK values: a visibility mapper, the test-parameter map
 * passed to AdRequest, and label-to-value conversion.
 */
package com.almevia.msp.debug

import android.text.TextUtils
import android.view.View
import java.util.Locale

fun Boolean.visibleOrGone(): Int {
    return if (this) View.VISIBLE else View.GONE
}

fun getTestParams(
    network: String,
    creativeType: String,
    layout: String,
    highEngagement: String
): Map<String, Any> {
    val testParams = HashMap<String, Any>()
    testParams["test_ad"] = true
    testParams["ad_network"] = network
    testParams["creative_type"] = creativeType
    // True only when layout equals "vertical" exactly, because the comparison is case-sensitive.
    testParams["is_vertical"] = layout == "vertical"
    // The layout key is added only for "yes"; for any other value it is absent.
    if (highEngagement == "yes") testParams["layout"] = "cancel_top_right"
    return testParams
}

fun convertToValue(text: String): String {
    var value = text.lowercase(Locale.ROOT)
    // Facebook is checked first because it is also in networkSet. For example, "Nova" becomes
    // "msp_nova", "Facebook" becomes "msp_fb", the multi-format label becomes "multi_format", and
    // any other label is just lowercased, as "Banner" becomes "banner".
    if (TextUtils.equals(text, FACEBOOK)) {
        value = "msp_fb"
    } else if (networkSet.contains(text)) {
        value = "msp_$value"
    } else if (TextUtils.equals(text, MULTI_FORMAT)) {
        value = "multi_format"
    }
    return value
}
