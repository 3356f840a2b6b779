/*
 * A developer screen that lets a tester switch to another account by uid, but only against the
 * staging API. A tap on the button checks the configured API URL, then reads the uid field and
 * asks for confirmation. On OK it stores the uid under "alien_user_login_id" in the
 * "app_setting_file" preferences and then signs the current account out through
 * ProfileSettingUtil.doSignOff.
 */
package com.renteto.feature.devmode.ui.misc

import com.renteto.R
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.misc.ServerConfig
import app.util.SpUtils
import com.renteto.android.compo.view.textview.NBUIFontButton
import com.renteto.android.compo.view.textview.NBUIFontEditText
import com.renteto.api.hosts.ApiHosts
import com.renteto.feature.settings.ProfileSettingUtil
import com.renteto.infra.ui.BaseToolbarActivity

class AlienLoginActivity : BaseToolbarActivity() {

    private lateinit var uidField: NBUIFontEditText
    private lateinit var loginButton: NBUIFontButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_alien_login_activity)
        setupActionBar()
        setTitle("Alien User Login")

        uidField = findViewById(R.id.uid_input)
        loginButton = findViewById(R.id.login_btn)
        loginButton.setOnClickListener {
            // This is a substring match, so any apiUrl containing the staging host string passes.
            // Any other URL only shows an explanatory dialog, and nothing is stored.
            if (!ServerConfig.getInstance().apiUrl.contains(ApiHosts.STAG.host)) {
                AlertDialog.Builder(this)
                    .setTitle("API env")
                    .setMessage("This setting only apply for staging api")
                    .show()
                return@setOnClickListener
            }
            // The uid is read when the button is tapped, so the captured value is what gets saved
            // even if the field is edited while the dialog is open. An empty field does nothing
            // and shows no dialog.
            val uidText = uidField.text.toString()
            if (uidText.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setTitle("App Action")
                    .setMessage("You will be logged out of existing account and login in as alien account")
                    .setPositiveButton("OK") { _: DialogInterface, _: Int ->
                        SpUtils.getInstanceWithAppContext("app_setting_file")
                            .putString("alien_user_login_id", uidText)
                        ProfileSettingUtil.doSignOff(this)
                    }
                    .show()
            }
        }
    }
}
