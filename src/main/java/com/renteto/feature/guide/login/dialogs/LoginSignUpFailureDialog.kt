/*
 * Activity that reads an error type from its intent under PARAM_ERROR and maps it to a description
 * string. It formats that description into a template string and shows the result, then closes
 * when the dismiss button is tapped.
 */
package com.renteto.feature.guide.login.dialogs

import com.renteto.R
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.renteto.feature.guide.login.LoginSignUpError
import com.renteto.infra.ui.AppOpenAdActivity

class LoginSignUpFailureDialog : AppOpenAdActivity() {

    companion object {
        const val PARAM_ERROR = "param_error"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_signup_failure)
        // If the extra is missing, error is null and falls to the empty-string branch. If it holds
        // some other Serializable, the cast throws.
        val error = intent.extras?.getSerializable(PARAM_ERROR) as LoginSignUpError.Type?
        val errorDescription = when (error) {
            LoginSignUpError.Type.FACEBOOK_LOGIN -> getString(2132017879)
            // Both Google error types share one message.
            LoginSignUpError.Type.GOOGLE_FIREBASE_AUTH,
            LoginSignUpError.Type.GOOGLE_LOGIN -> getString(2132017880)
            LoginSignUpError.Type.EMAIL_LOG_IN -> getString(2132017876)
            LoginSignUpError.Type.EMAIL_SIGN_UP -> getString(2132017878)
            LoginSignUpError.Type.EMAIL_LOOK_UP -> getString(2132017877)
            LoginSignUpError.Type.INVALID_EMAIL -> getString(2132017881)
            LoginSignUpError.Type.INVALID_PASSWORD -> getString(2132017882)
            LoginSignUpError.Type.REMOVED_EMAIL -> getString(2132017883)
            else -> ""
        }
        // The description is the template's format argument. An unmatched type still shows the
        // template with an empty argument.
        findViewById<TextView>(R.id.login_error).text = getString(2132018551, errorDescription)
        findViewById<Button>(R.id.dismiss_btn).setOnClickListener { finish() }
    }
}
