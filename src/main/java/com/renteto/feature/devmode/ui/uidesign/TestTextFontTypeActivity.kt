/*
 * Inflates a fixed layout and calls the inherited setupActionBar, with no handlers or state of its
 * own; the companion start opens the screen from any activity with an explicit intent.
 */
package com.renteto.feature.devmode.ui.uidesign

import com.renteto.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renteto.infra.ui.BaseToolbarActivity

class TestTextFontTypeActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test_text_font_type)
        setupActionBar()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TestTextFontTypeActivity::class.java))
        }
    }
}
