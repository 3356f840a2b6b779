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

class TestNBUIButton2Activity: BaseToolbarActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TestNBUIButton2Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nbui_button2)
        setupActionBar()
    }
}
