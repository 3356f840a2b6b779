/*
 * Shows the privacy settings screen: a location-privacy switch set from the cached profile privacy
 * info, and a row that opens BlockedUserManageActivity. Toggling the switch sends the new value to
 * the service in the activity's lifecycle scope. It also writes the value into the cached privacy
 * info and reposts SelfProfileManager.liveInfo so that profile observers see the change.
 */
package com.renteto.feature.settings.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import com.renteto.infra.ui.BaseToolbarActivity
import app.coroutine.launchWithErrorHandler

class PrivacyActivity : BaseToolbarActivity() {

    private lateinit var locationSwitchLine: SwitchLineLayout
    private lateinit var blockUserManageLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        setupActionBar()
        setTitle(R.string.settings_privacy)
        locationSwitchLine = findViewById(R.id.location_privacy)
        // A stored locationPrivacy of 0 shows the switch as on. When no privacy info is cached,
        // the switch state is left untouched.
        SelfProfileManager.getPrivacyInfo()?.let {
            locationSwitchLine.setOpen(it.locationPrivacy == 0)
        }
        locationSwitchLine.setSwitchChangeListener {
            setLocationPrivacy(it)
        }
        blockUserManageLayout = findViewById(R.id.block_user_manage)
        blockUserManageLayout.setOnClickListener {
            BlockedUserManageActivity.start(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the screen leaves with the slide-down animation
        // and no enter animation.
        overridePendingTransition(0, R.anim.slide_down_out)
    }

    private fun setLocationPrivacy(isLocationPrivacyOpen: Boolean) {
        val privacy = if (isLocationPrivacyOpen) 0 else 1
        lifecycleScope.launchWithErrorHandler {
            NBService.service.setLocationPrivacy(privacy)
        }
        SelfProfileManager.getPrivacyInfo()?.apply {
            locationPrivacy = privacy
            SelfProfileManager.liveInfo.postValue(SelfProfileManager.liveInfo.value)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrivacyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
