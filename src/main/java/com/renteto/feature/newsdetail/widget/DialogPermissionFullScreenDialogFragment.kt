/*
 * Shows a frameless, full-screen dialog on an article page that asks the user to allow full-screen
 * alerts. The close icon reports a "skip" click and dismisses. The open button reports "yes", then
 * takes one of two paths. If the user is a pre-install user and full-screen alerts are already
 * enabled, it turns on the dialog push setting and logs a granted result. Otherwise it dismisses
 * and starts the permission request. onStart stretches the window over the whole screen.
 */
package com.renteto.feature.newsdetail.widget

import com.renteto.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics.EventUploader

import androidx.fragment.app.DialogFragment

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

import com.google.gson.JsonObject
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.settings.notification.ManagePushHelper

import events.EventLogger

class DialogPermissionFullScreenDialogFragment : DialogFragment() {
    companion object {
        /** Tag of this dialog fragment */
        const val TAG = "DialogPermissionFullScreenDialogFragment"

        @JvmStatic
        fun newInstance() = DialogPermissionFullScreenDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme for STYLE_NO_FRAME, so only the inflated layout draws
        // the dialog.
        setStyle(STYLE_NO_FRAME,0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_permission_full_screen, container, false)

        // The close view is looked up with ?., so a layout without it just has no close action;
        // tv_open below is not null-checked and must exist.
        view.findViewById<View>(R.id.iv_alarm_img_close)?.setOnClickListener {
            // 权限弹窗点击skip的埋点
            NotificationSettings.reportDialogPermClickEvent("Article", "skip")
            dismiss()
        }
        view.findViewById<View>(R.id.tv_open).setOnClickListener {
            // 权限弹窗点击yes的埋点
            NotificationSettings.reportDialogPermClickEvent("Article", "yes")
            // Both conditions must hold to skip the request; the result event then records both
            // full-screen permissions as true.
            if (OnboardingUtils.isPreInstallUser() && NotificationSettings.getInstance().isFullScreenAlertEnabled) {
                ManagePushHelper.setDialogPushSetting(true)
                EventLogger.logEnableDialogPush(true)
                EventUploader.trackJsonField(true, "enableDialogPush")
                val property: JsonObject = JsonObject()
                property.addProperty("source", "Article")
                property.addProperty("fullscreenIntentPermission", true)
                property.addProperty("userFullscreenIntentPermission", true)
                EventRouter.logEventWithDefaults(TrackingEvent2.DIALOG_PERM_RESULT, property)
                dismiss()
            } else {
                dismiss()
                // The fragment is still attached right after dismiss(), because the dismissal is
                // committed later, so requireActivity() does not throw here.
                NotificationSettings.requestFullScreenAlertPermission(requireActivity(), null, "article")
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // -1 is MATCH_PARENT for width and height; ColorDrawable(0) is fully transparent.
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(0))
        }

    }
}
