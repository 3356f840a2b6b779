/*
 * Handles each sign-up response. Code 32 posts a REMOVED_EMAIL error, tracks a failure and calls
 * router.onError. Any other code stores the id token. An unverified email then routes to
 * verification, while a verified one copies the new email and password into the view model and
 * starts emailLogin.
 */
package com.renteto.feature.guide.login

import com.renteto.api.account.EmailRegisterResponse
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import kotlinx.coroutines.flow.FlowCollector

class EmailSignUpResultCollector(
    private val viewModel: LoginSignUpViewModel,
    private val newEmail: String,
    private val newPassword: String
) : FlowCollector<EmailRegisterResponse> {
    override suspend fun emit(value: EmailRegisterResponse) {
        if (value.code == 32) { // delete account flow
            viewModel.loginSignUpError.postValue(
                LoginSignUpError(
                    type = LoginSignUpError.Type.REMOVED_EMAIL
                )
            )

            ObFlowTrackHelper.trackLoginResult(
                "email_sign_up",
                false, "deleted account"
            )

            viewModel.router.onError()
            return
        }
        viewModel.idToken.setValue(value.idToken)
        if (!value.emailVerified) {
            viewModel.router.emailNotVerified()
        } else {
            viewModel.email.setValue(newEmail)
            viewModel.password.setValue(newPassword)
            viewModel.emailLogin()
        }

        // This is tracked as a success on both the verified and the unverified paths.
        ObFlowTrackHelper.trackLoginResult("email_sign_up", true, null)
    }
}
