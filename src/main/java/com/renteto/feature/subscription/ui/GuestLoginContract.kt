package com.renteto.feature.subscription.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.renteto.feature.guide.login.account.AccountListener
import com.renteto.feature.guide.login.account.ParticleAccount

/** Starts the login screen for a guest who subscribes; the result is the screen's result code. */
class GuestLoginContract : ActivityResultContract<Intent, Int>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}

/**
 * Runs the subscription's next step once the account changes after a login started without an
 * activity result; it stops listening after the first change.
 */
class GuestLoginListener(private val callback: () -> Unit) : AccountListener {
    override fun onAccountChanged(account: ParticleAccount) {
        ParticleAccount.removeListener(this)
        callback.invoke()
    }
}
