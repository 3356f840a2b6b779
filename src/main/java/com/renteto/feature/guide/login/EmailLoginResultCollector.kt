/*
 * Turns each email login response into view-model state, routing and tracking. Codes 806 and 32
 * each post their own error type, track a failure and call router.onError before returning.
 * Otherwise, a missing account shows a toast and finishes the login with ERR_FAILED. When an
 * account is present, its id token is stored first. Code 807 then routes to email verification,
 * while any other code makes the account active, saves it and finishes with ERR_SUCCESS.
 */
package com.renteto.feature.guide.login

import analytics.UserPropertyReporter
import android.widget.Toast
import com.renteto.R
import com.renteto.api.account.EmailLoginResponse
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.LoginType
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import app.common.ui.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class EmailLoginResultCollector(
    private val viewModel: LoginSignUpViewModel
) : FlowCollector<EmailLoginResponse> {
    override suspend fun emit(value: EmailLoginResponse) {
        // The code is checked before the account, so a response with code 806 fails even if it
        // carries an account.
        if (value.code == 806) { // invalid password
            viewModel.loginSignUpError.postValue(
                LoginSignUpError(
                    type = LoginSignUpError.Type.INVALID_PASSWORD
                )
            )

            ObFlowTrackHelper.trackLoginResult(
                "email_login",
                false, "invalid password"
            )

            viewModel.router.onError()
            return
        }

        if (value.code == 32) { // deleted account
            viewModel.loginSignUpError.postValue(
                LoginSignUpError(
                    type = LoginSignUpError.Type.REMOVED_EMAIL
                )
            )

            ObFlowTrackHelper.trackLoginResult("email_login", false, "deleted account")
            viewModel.router.onError()
            return
        }

        val acc = value.account
        // A missing account shows a toast and finishes with ERR_FAILED instead of routing to the
        // error screen.
        if (acc == null) {
            ToastUtils.showToastResource(R.string.login_error, Toast.LENGTH_LONG, false)
            viewModel.onLoginFinish(BaseAccountLogin.ERR_FAILED)
            ObFlowTrackHelper.trackLoginResult("email_login", false, "acc is null")
        } else {
            // The token is stored before the 807 check, so both the not-verified path and the
            // success path have it.
            viewModel.idToken.setValue(acc.idToken)
            if (value.code == 807) {
                viewModel.router.emailNotVerified()
            } else {
                UserPropertyReporter.reportLoginType(LoginType.EMAIL)
                // The account becomes active in memory before it is saved, then the login is
                // finished with ERR_SUCCESS.
                GlobalDataCache.getInstance().activeAccount = acc
                acc.saveAccount()
                viewModel.onLoginFinish(BaseAccountLogin.ERR_SUCCESS)
            }

            // This is tracked as a success both when the email is not verified (code 807) and when
            // the login finishes.
            ObFlowTrackHelper.trackLoginResult("email_login", true)
        }
    }
}
