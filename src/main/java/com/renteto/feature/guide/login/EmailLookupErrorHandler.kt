/*
 * After an email lookup fails, posts an EMAIL_LOOK_UP error and calls router.onError.
 */
package com.renteto.feature.guide.login

internal fun LoginSignUpViewModel.handleEmailLookupError() {
    loginSignUpError.postValue(
        LoginSignUpError(
            type = LoginSignUpError.Type.EMAIL_LOOK_UP,
        )
    )
    router.onError()
}
