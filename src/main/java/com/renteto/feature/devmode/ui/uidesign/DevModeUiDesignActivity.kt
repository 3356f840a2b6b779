/*
 * Shows a developer-mode menu of four shadow-layout buttons, and each button opens one demo screen
 * through that screen's static start helper. onCreate inflates the layout and binds each button by
 * id to a private handler. The handlers ignore the clicked view and only pass this activity as the
 * launching context. The companion start opens this menu from any activity with an explicit
 * intent.
 */
package com.renteto.feature.devmode.ui.uidesign

import com.renteto.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.infra.ui.BaseToolbarActivity

class DevModeUiDesignActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_mode_ui_design)
        setupActionBar()
        // Method references work as click listeners because each handler takes the clicked View;
        // if an id is missing from the layout, findViewById returns null and this call throws.
        findViewById<NBUIShadowLayout>(R.id.btn_text_input).setOnClickListener(::openTextInputDemo)
        findViewById<NBUIShadowLayout>(R.id.btn_nbui_dialog).setOnClickListener(::openDialogDemo)
        findViewById<NBUIShadowLayout>(R.id.btn_button_2).setOnClickListener(::openButton2Demo)
        findViewById<NBUIShadowLayout>(R.id.btn_text_font_type).setOnClickListener(::openFontTypeDemo)
    }

    private fun openTextInputDemo(btn: View) {
        TestNBUITextInputActivity.start(this)
    }

    private fun openFontTypeDemo(btn: View) {
        TestTextFontTypeActivity.start(this)
    }

    private fun openButton2Demo(btn: View) {
        TestNBUIButton2Activity.start(this)
    }

    private fun openDialogDemo(btn: View) {
        TestNBUIDialogActivity.start(this)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DevModeUiDesignActivity::class.java))
        }
    }
}
