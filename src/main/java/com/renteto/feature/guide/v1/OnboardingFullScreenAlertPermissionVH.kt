package com.renteto.feature.guide.v1

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.push.NotificationSettings
import feed.adapter.BaseViewHolder

/**
 * The onboarding page that asks to allow full-screen alerts (Android 14 and later): enable opens
 * the system request, skip goes to the next page.
 */
class OnboardingFullScreenAlertPermissionVH(itemView: View?) : NewOBVH(itemView) {

    override fun setData() {
        findViewById<TextView>(R.id.ob_full_screen_alert_enable)?.setOnClickListener { onEnableClick(this, it) }
        findViewById<TextView>(R.id.ob_full_screen_alert_skip)?.setOnClickListener { onSkipClick(this, it) }
    }

    companion object {
        @JvmField
        val TAG = BaseViewHolder.ItemLayout(R.layout.ob_full_screen_alert_permission) { view ->
            OnboardingFullScreenAlertPermissionVH(view)
        }

        @JvmStatic
        fun onEnableClick(holder: OnboardingFullScreenAlertPermissionVH, view: View) {
            NotificationSettings.requestFullScreenAlertPermission(view.context as Activity, null, "Onboarding")
            holder.newOBInterface?.nextOBProcess()
        }

        @JvmStatic
        fun onSkipClick(holder: OnboardingFullScreenAlertPermissionVH, view: View) {
            holder.newOBInterface?.nextOBProcess()
        }
    }
}
