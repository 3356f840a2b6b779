/*
 * Requests a credential through credentialManager.c and passes the result, cast to t_2, to
 * handleCredentialSignInSuccess. An i_2 failure only clears isLoading. Any other exception falls
 * back to one-tap or googleLogin, depending on showOnetap.
 */
package com.renteto.feature.guide.login

import com.renteto.infra.ui.AppOpenAdActivity

import a3.k_2
import a3.s_2
import a3.t_2

import b3.i_2
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun LoginSignUpViewModel.runGoogleLoginWithCredential(
    credentialManager: k_2,
    activity: AppOpenAdActivity,
    request: s_2,
    showOnetap: Boolean
) {
    try {
        val result = credentialManager.c(activity, request)
        val response = result as t_2
        handleCredentialSignInSuccess(activity, response)
    } catch (e: i_2) {
        isLoading.postValue(false)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic Exception catch below does not swallow it.
        throw e
    } catch (e: Exception) {
        // The call failed for some other reason
        if (showOnetap) {
            initGoogleOneTap(activity)
            showOneTapLogin(activity)
        } else {
            googleLogin(activity)
        }
    }
}
