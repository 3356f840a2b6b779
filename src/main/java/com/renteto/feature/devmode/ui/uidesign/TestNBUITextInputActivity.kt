/*
 * Checks the text input's content as an email address when the validation button is tapped. The
 * field switches to ACTIVE on a match and to ERROR otherwise. The input view is looked up once in
 * onCreate and captured by the click lambda.
 */
package com.renteto.feature.devmode.ui.uidesign

import com.renteto.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import com.renteto.infra.ui.BaseToolbarActivity

class TestNBUITextInputActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nbui_input)
        setupActionBar()
        val input = findViewById<NBUITextInput>(R.id.input_f0)
        findViewById<NBUIButton2>(R.id.btn_validation).setOnClickListener { validateEmailInput(input) }
    }

    private fun validateEmailInput(input: NBUITextInput) {
        val text = input.getText().toString()
        if (text.isNotEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                input.setStatus(NBUITextInput.Status.ACTIVE)
            } else {
                // The error state carries no message of its own.
                input.setStatus(NBUITextInput.Status.ERROR())
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TestNBUITextInputActivity::class.java))
        }
    }
}
