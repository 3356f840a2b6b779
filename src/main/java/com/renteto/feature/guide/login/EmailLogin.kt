/*
 * Logs in with the email and password plus the view model's recaptchaLoginToken. Flow exceptions
 * go to handleEmailLoginError, and each emitted response goes to EmailLoginResultCollector.
 */
package com.renteto.feature.guide.login

import com.renteto.api.account.EmailLoginApi
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import kotlinx.coroutines.flow.catch

internal suspend fun LoginSignUpViewModel.runEmailLogin(emailToLogin: String, passwordToLogin: String) {
    EmailLoginApi().login(
        emailToLogin,
        passwordToLogin, recaptchaLoginToken
    ).catch { e : Throwable ->
        handleEmailLoginError(e)
    }.collect(EmailLoginResultCollector(this@runEmailLogin))
}
