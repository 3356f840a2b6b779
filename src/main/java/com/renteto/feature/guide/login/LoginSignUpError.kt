/*
 * Pairs a login or sign-up failure category with the Throwable that caused it, when there is one.
 */
package com.renteto.feature.guide.login

data class LoginSignUpError(val type: Type, val throwable: Throwable? = null) {

    enum class Type {
        FACEBOOK_LOGIN,
        INVALID_EMAIL,
        INVALID_PASSWORD,
        EMAIL_SIGN_UP,
        EMAIL_LOG_IN,
        EMAIL_LOOK_UP,
        GOOGLE_LOGIN,
        GOOGLE_FIREBASE_AUTH,
        REMOVED_EMAIL;
    }
}
