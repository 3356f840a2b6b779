/*
 * Registers a new email account with the name, birthday, gender and the view model's
 * recaptchaSignupToken. Exceptions go to handleEmailSignUpError. Each response goes to
 * EmailSignUpResultCollector, which holds the email and password.
 */
package com.renteto.feature.guide.login

import com.renteto.api.account.EmailRegisterApi
import kotlinx.coroutines.flow.catch

internal suspend fun LoginSignUpViewModel.runEmailSignUp(
    newEmail: String,
    newPassword: String,
    name: String,
    birthday: String,
    gender: String
) {
    EmailRegisterApi().register(
        newEmail,
        newPassword, name,
        birthday, gender,
        recaptchaSignupToken
    ).catch { e: Throwable ->
        handleEmailSignUpError(e)
    }.collect(
        EmailSignUpResultCollector(
            this@runEmailSignUp,
            newEmail,
            newPassword
        )
    )
}
