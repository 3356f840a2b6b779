/*
 * Shows a bottom sheet of feedback and developer tools: it opens the Instabug feedback UI, a
 * bug-report screen, dev-mode and UI design screens and an upgrade check, and it manages the
 * shake-to-report setting. The companion show() uses the shared isShow flag to stop a second popup
 * from stacking; the flag is set after showing and cleared by the dismiss callback. onCreate binds
 * the views and wires their listeners, and isFromSettings picks which of two option groups is
 * visible. The preference key "shake_instabug_report" is written by the switch and by the turn-off
 * link, and each write is mirrored to the enabled state of ServiceStarter.serviceConfig.
 */
package com.renteto.feature.settings

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.instabug.library.settings.SettingsManager
import com.renteto.R
import com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.BottomPopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton
import com.renteto.api.hosts.ApiHosts
import com.renteto.data.GlobalDataCache
import com.renteto.feature.devmode.ui.DevModeV2Activity
import com.renteto.feature.devmode.ui.JiraBugReportActivity
import com.renteto.feature.upgrade.FirebaseUpgradeUtil
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import com.renteto.infra.ui.AppSessionTracker
import app.misc.ServerConfig
import display.DensityUtil
import app.work3.MainThreadHandler
import app.common.ui.InstabugHelper
import popup.PopupListener
import app.startup2.ServiceStarter
import app.util.PreferenceStore

class SendFeedbackPopupView(context: Context, private val isFromSettings: Boolean) : BottomPopupView(context) {

    companion object {
        /**
         * Shared by all instances and true from the end of show() until the popup's onDismiss
         * callback runs, so show() calls made in between do nothing.
         */
        var isShow: Boolean = false

        fun show(context: Context, isFromSettings: Boolean) {
            if (!isShow) {
                val popupView = SendFeedbackPopupView(context, isFromSettings)
                popupView.popupInfo = PopupInfo().apply {
                    isDestroyOnDismiss = true
                    isDismissOnTouchOutside = true
                    isDismissOnBackPressed = true
                    popupPosition = null
                    hasShadowBg = false
                    hasStatusBar = true
                    atView = null
                    isTouchThrough = false
                    enableDrag = true
                    hasBlurBg = true
                    isCoverStatusBar = false
                    autoOpenSoftInput = false
                    maxWidth = 0
                    borderRadius = 0
                    isCoverStatusBar = true
                    autoOpenSoftInput = true
                    borderRadius = DensityUtil.dpToPx(20f, context)
                    popupCallback = object : PopupListener() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            // This is the only place that sets isShow back to false, so a new
                            // popup can be opened only after this callback has fired.
                            isShow = false
                        }
                    }
                }
                popupView.show()
                // Set only after popupView.show() returns, so if show() throws, the flag stays
                // false.
                isShow = true
            }
        }

    }

    /**
     * Delay passed to MainThreadHandler.postDelayed, so the Instabug screen is requested only
     * after this popup's dismiss has already started.
     */
    private val INSTABUG_SHOW_DELAY = 300L

    override fun getImplLayoutId(): Int {
        return R.layout.popup_send_feedback
    }

    private var firstTimeOption: LinearLayout? = null
    private var shakeOption: LinearLayout? = null
    private var tvTurnOffShakeForFeedback: NBUIFontTextView? = null
    private var tvSendFeedbackMsg: NBUIFontTextView? = null
    private var tvGoBackShakePhone: NBUIFontTextView? = null
    private var tvContinueSubmit: NBUIFontTextView? = null
    private var tvDebugInfo: NBUIFontTextView? = null
    private var backBtn: ImageView? = null
    private var buttonSendFeedback: NBUIButton? = null
    private var buttonBugReport: NBUIButton? = null
    private var buttonDevMode: NBUIButton? = null
    private var buttonUiDesign: NBUIButton? = null
    private var buttonCheckUpdate: NBUIButton? = null

    override fun onCreate() {
        super.onCreate()
        // Instabug's SettingsManager is switched to full screen each time the popup is created,
        // before any Instabug UI can be opened from it.
        SettingsManager.getInstance().setFullScreen(true)
        firstTimeOption = findViewById(R.id.firstTimeOption)
        shakeOption = findViewById(R.id.shakeOption)

        // Sets the shake switch from the stored preference, which defaults to false, and routes
        // later toggles to saveShakeToSendFeedback.
        showShakeToSendFeedback()

        tvSendFeedbackMsg = findViewById(R.id.send_feedback_msg)
        tvGoBackShakePhone = findViewById(R.id.go_back_shake_phone)
        tvGoBackShakePhone?.setOnClickListener {
            dismiss()
        }
        tvContinueSubmit = findViewById(R.id.continue_submit)
        // showInstabugUI dismisses this popup itself, so this listener does not call dismiss().
        tvContinueSubmit?.setOnClickListener { v: View? ->
            showInstabugUI()
        }

        backBtn = findViewById(R.id.back_button)
        backBtn?.setOnClickListener { view -> dismissPopup() }

        buttonSendFeedback = findViewById(R.id.button_send_feedback)
        buttonSendFeedback?.setText(R.string.setting_beta_instabug_record)
        buttonSendFeedback?.isEnabled = true
        // Schedules the Instabug feedback UI through showInstabugUI, then dismisses.
        buttonSendFeedback?.setOnClickListener { v ->
            showInstabugUI()
            dismiss()
        }

        tvDebugInfo = findViewById(R.id.debug_info)
        // Built once, when the popup is created, so it shows the account and API host current at
        // that moment.
        tvDebugInfo?.text = buildDebugInfo()

        buttonBugReport = findViewById(R.id.button_bug_report)
        buttonBugReport?.setOnClickListener { view -> startJiraReport(view) }

        buttonDevMode = findViewById(R.id.button_dev_mode)
        buttonDevMode?.setOnClickListener { view -> openDevMode(view) }

        buttonUiDesign = findViewById(R.id.button_ui_design)
        buttonUiDesign?.setOnClickListener { view -> openUiDesign(view) }

        buttonCheckUpdate = findViewById(R.id.button_check_update)
        buttonCheckUpdate?.setOnClickListener { view -> checkUpgrade(view) }

        tvTurnOffShakeForFeedback = findViewById(R.id.turn_off_shake_for_feedback)
        tvTurnOffShakeForFeedback?.setText(R.string.feedback_turn_off_shake_for_feedback)
        tvTurnOffShakeForFeedback?.isEnabled = true
        tvTurnOffShakeForFeedback?.setOnClickListener { view -> disableShakeDetector(view) }

        // From settings, firstTimeOption is shown and shakeOption hidden; callers outside settings
        // get the opposite.
        if (isFromSettings) {
            firstTimeOption?.setVisibility(View.VISIBLE)
            shakeOption?.setVisibility(View.GONE)
            val detector = ServiceStarter.serviceConfig
            if (detector != null) {
                // The stored flag is read with readBoolean, not the getBoolean call with a false
                // default that the switch uses.
                detector.setEnabled(PreferenceStore.readBoolean("shake_instabug_report"))
                // Listen to the accelerometer so shaking the phone opens feedback
                val sensorManager = detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                if (sensorManager != null) {
                    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    if (accelerometer != null) {
                        // Registers detector.listener at UI rate whether or not the stored flag
                        // enabled the detector. Registration is skipped silently if there is no
                        // sensor manager or no accelerometer.
                        sensorManager.registerListener(detector.listener, accelerometer, SensorManager.SENSOR_DELAY_UI)
                    }
                }
            }

        } else {
            // Callers outside settings see shakeOption and not firstTimeOption, and no sensor
            // listener is registered here.
            firstTimeOption?.setVisibility(View.GONE)
            shakeOption?.setVisibility(View.VISIBLE)

        }
    }

    private fun buildDebugInfo(): String {
        val account = GlobalDataCache.getInstance().activeAccount
        val serverConfig = ServerConfig.getInstance()
        val apiUrl = serverConfig.apiUrl + "web"
        // Map the API base URL to a short environment label
        return java.lang.String.format(
            "[Internal] User ID: %d  API:(%s)",
            account.userId,
            (if (apiUrl.startsWith("https://api.service.example/")) "http2"
            else if (apiUrl.startsWith("https://api-h2.service.example/")) "http2_new"
            else if (apiUrl.startsWith("https://api.legacy.example/")) "prod"
            else if (apiUrl.startsWith("https://api.stag.service.example/")) "stag"
            else if (apiUrl.startsWith("https://api.prev.service.example/")) "prev"
            else if (apiUrl.startsWith(ApiHosts.SANDBOX.host)) "SANDBOX"
            else "onebox")
        )
    }

    /**
     * Always saves the preference. If serviceConfig is null, only the saved value changes, and the
     * next popup opened from settings applies it in onCreate.
     */
    fun saveShakeToSendFeedback(isOpen: Boolean) {
        PreferenceStore.putBoolean("shake_instabug_report", isOpen)
        ServiceStarter.serviceConfig?.setEnabled(isOpen)
    }

    /**
     * Dismisses first and then posts the Instabug call with INSTABUG_SHOW_DELAY, so it runs on the
     * main handler after dismissal has begun.
     */
    fun showInstabugUI() {
        this.dismiss()
        val task = Runnable { InstabugHelper.showSettingsFeedback() }
        MainThreadHandler.postDelayed(INSTABUG_SHOW_DELAY, task)
    }

    fun showShakeToSendFeedback() {
        val switchLineLayout = findViewById<SwitchLineLayout>(R.id.shakeSwitch)
        // The switch starts in the off position when the key has never been written.
        switchLineLayout.setOpen(PreferenceStore.getBoolean("shake_instabug_report", false))
        switchLineLayout.setSwitchChangeListener { checked ->
            saveShakeToSendFeedback(
                checked
            )
        }
    }

    private fun dismissPopup() {
        dismiss()
    }

    /**
     * Starts the activity only when a current activity is tracked, with FLAG_ACTIVITY_NEW_TASK set
     * on the intent. The popup is dismissed whether or not the activity starts.
     */
    private fun openDevMode(view: View) {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        val intent = Intent(activity, DevModeV2Activity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (activity != null) {
            activity.startActivity(intent)
        }
        dismiss()
    }

    private fun openUiDesign(view: View?) {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        val intent = Intent(activity, DevModeUiDesignActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Unlike openDevMode, any exception from startActivity is caught and printed, so the popup
        // still gets dismissed.
        try {
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismiss()
    }

    private fun startJiraReport(view: View) {
        // Uses the popup's own context, not the tracked current activity that the other launch
        // methods use.
        JiraBugReportActivity.Companion.startReport(getContext())
        dismiss()
    }

    private fun checkUpgrade(view: View?) {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        // Passes the tracked current activity to the upgrade check as it is, even when it is null.
        FirebaseUpgradeUtil.doCheckUpgrade(activity)
        dismiss()
    }

    /**
     * Disables the detector and stores false, the same two steps as saveShakeToSendFeedback(false)
     * in reverse order. It then unregisters the listener under the same accelerometer check that
     * onCreate uses to register it.
     */
    private fun disableShakeDetector(v: View) {
        ServiceStarter.serviceConfig?.setEnabled(false)
        PreferenceStore.putBoolean("shake_instabug_report", false)
        val detector = ServiceStarter.serviceConfig
        if (detector != null) {
            val sensorManager = detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                sensorManager.unregisterListener(detector.listener)
            }
        }
        dismiss()
    }


}
