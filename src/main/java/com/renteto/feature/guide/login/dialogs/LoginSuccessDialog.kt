/*
 * Activity that shows the success layout and finishes when its dismiss button is tapped. It reads
 * no extras and keeps no state.
 */
package com.renteto.feature.guide.login.dialogs

import com.renteto.R
import android.os.Bundle
import android.widget.Button
import com.renteto.infra.ui.AppOpenAdActivity

class LoginSuccessDialog : AppOpenAdActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_signup_success)
        findViewById<Button>(R.id.dismiss_btn).setOnClickListener { finish() }
    }
}
