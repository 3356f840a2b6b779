/*
 * When the sign-up request throws, posts an EMAIL_SIGN_UP error, tracks a failure with the
 * exception message and calls router.onError.
 */
package com.renteto.feature.guide.login

import com.renteto.feature.guide.trackevent.ObFlowTrackHelper

internal fun LoginSignUpViewModel.handleEmailSignUpError(e: Throwable) {
    loginSignUpError.postValue(
        LoginSignUpError(
            type = LoginSignUpError.Type.EMAIL_SIGN_UP,
        )
    )
    ObFlowTrackHelper.trackLoginResult("email_sign_up", false, e.message)
    router.onError()
}
