/*
 * Four login kinds, each with a fixed string, kept by @Keep.
 */
package com.renteto.feature.guide.login.account

import androidx.annotation.Keep

@Keep
enum class LoginType(val typeStr: String) {
    GUEST("Guest"),
    EMAIL("Email"),
    FACEBOOK("Facebook"),
    GOOGLE("Google");
}
