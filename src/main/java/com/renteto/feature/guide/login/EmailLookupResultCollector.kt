/*
 * Handles each email lookup response. Code 32 posts a REMOVED_EMAIL error and calls
 * router.onError. Any other code first caches the response platform for a registered email in
 * emailAccountMap. It then gives the router that email's cached platform list.
 */
package com.renteto.feature.guide.login

import com.renteto.api.account.EmailLookupResponse
import kotlinx.coroutines.flow.FlowCollector

class EmailLookupResultCollector(
    private val viewModel: LoginSignUpViewModel,
    private val email: String
) : FlowCollector<EmailLookupResponse> {
    override suspend fun emit(value: EmailLookupResponse) {
        if (value.code == 32) { // delete account flow
            viewModel.loginSignUpError.postValue(
                LoginSignUpError(
                    type = LoginSignUpError.Type.REMOVED_EMAIL
                )
            )
            viewModel.router.onError()
        } else {
            if (value.registered) {
                // An unregistered response does not remove an earlier entry, so a platform list
                // cached by a previous lookup is still passed on.
                viewModel.emailAccountMap.put(email, listOf(value.platform))
            }

            // A cached entry wins; with no entry for the email, an empty list is passed instead.
            viewModel.router.emailAccountRetrieved(
                if (viewModel.emailAccountMap.containsKey(email))
                    viewModel.emailAccountMap.get(email)!!
                else
                    emptyList()
            )
        }
    }
}
