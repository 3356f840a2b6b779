// Stand-in for the one-tap (credential manager) sign-in client, which is not served: no
// credential is kept here, so clearing the sign-in state completes at once.
package signin

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OneTapSignIn(private val activity: Activity) {

    fun signOut(request: OneTapSignInRequest, continuation: Continuation<Unit>) {
        continuation.resume(Unit)
    }
}
