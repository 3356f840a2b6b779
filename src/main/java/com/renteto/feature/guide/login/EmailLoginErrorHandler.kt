/*
 * When the email login request throws, posts an EMAIL_LOG_IN error, tracks a failure with the
 * exception message, then calls router.onError.
 */
package com.renteto.feature.guide.login

import com.renteto.feature.guide.trackevent.ObFlowTrackHelper

internal fun LoginSignUpViewModel.handleEmailLoginError(e: Throwable) {
    loginSignUpError.postValue(
        LoginSignUpError(
            type = LoginSignUpError.Type.EMAIL_LOG_IN
        )
    )
    ObFlowTrackHelper.trackLoginResult("email_login", false, e.message)
    router.onError()
}
