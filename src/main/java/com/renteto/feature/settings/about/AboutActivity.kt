package com.renteto.feature.settings.about

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.renteto.R
import com.renteto.infra.ui.AppOpenAdActivity

/** The settings' About page: the app's name and version. */
class AboutActivity : AppOpenAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        pageName = "uiAbout"
        super.onCreate(savedInstanceState)
        val info = packageManager.getPackageInfo(packageName, 0)
        val text = TextView(this).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.about_version, getString(R.string.app_name), info.versionName)
        }
        setContentView(text)
    }
}
