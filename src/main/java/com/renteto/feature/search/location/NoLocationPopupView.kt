/*
 * Bubble popup attached to an anchor view, which LocationHelper shows when no location is saved.
 * show() builds a PopupInfo and sizes the arrow and bubble from dp values. onCreate wires two
 * buttons. Clicking either button, or clicking outside, logs NO_LOCATION_PICKER with an action of
 * "enter_a_city", "click_close" or "click_outside".
 */
package com.renteto.feature.search.location

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.app.Activity
import android.content.Context
import android.view.View
import com.renteto.android.compo.dialog.xpopup.core.BubbleAttachPopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.infra.ui.AppSessionTracker
import androidx.core.content.ContextCompat
import display.DensityUtil
import app.ads.EventParams
import popup.PopupListener

class NoLocationPopupView(context: Context) :
    BubbleAttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.view_no_location_popup

    override fun onCreate() {
        super.onCreate()

        // Logs, dismisses, then asks the current activity to change location. It does this only
        // when that activity is a BaseHomeActivity; in any other activity the click just closes
        // the popup.
        val view = findViewById<View>(R.id.enter_a_city)
        view.setOnClickListener {
            trackNoLocationPicker("enter_a_city")
            dismiss()
            val activity: Activity? = AppSessionTracker.InstanceHolder.instance.currentActivity
            if (activity is BaseHomeActivity) {
                activity.onChangeLocation("NoLocationPopupView", true)
            }
        }

        findViewById<View>(R.id.close_btn).setOnClickListener {
            trackNoLocationPicker("click_close")
            dismiss()
        }
    }

    companion object {
        /**
         * Placed in the companion so the outside-click listener built in show() can log without a
         * popup instance.
         */
        fun trackNoLocationPicker(type: String?) {
            val params = EventParams.create("action", type)
            EventRouter.logEventWithDefaults(TrackingEvent2.NO_LOCATION_PICKER, params)
        }

        fun show(context: Context, anchor: View?) {
            // This block sets baseline values, and several are then overridden below.
            // isDestroyOnDismiss goes from false to true, atView from null to anchor,
            // shadowBgColor from 0 to black90, and offsetY from 0 to 20 dp. The later assignments
            // win.
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.hasShadowBg = true
            popupInfo.atView = null
            popupInfo.hasBlurBg = false
            popupInfo.isRequestFocus = true
            popupInfo.popupAnimation = null
            popupInfo.isCenterHorizontal = false
            popupInfo.isMoveUpToKeyboard = true
            popupInfo.enableDrag = true
            popupInfo.isDestroyOnDismiss = false
            popupInfo.isLightStatusBar = false
            popupInfo.shadowBgColor = 0
            popupInfo.offsetY = 0

            popupInfo.isDestroyOnDismiss = true
            popupInfo.atView = anchor
            popupInfo.hasShadowBg = true
            popupInfo.shadowBgColor = ContextCompat.getColor(context, R.color.black90)
            popupInfo.offsetY = DensityUtil.dpToPx(20.0f, context)

            popupInfo.popupCallback =
                object : PopupListener() {
                    // Only logs; the dismissal itself comes from isDismissOnTouchOutside.
                    override fun onClickOutside(popupView: BasePopupView) {
                        trackNoLocationPicker("click_outside")
                    }
                }

            // Arrow and bubble sizes are given in dp and converted with the context's density
            // before the popup is built.
            val popupView = NoLocationPopupView(context)
                .setArrowWidth(DensityUtil.dpToPx(15.33f, context))
                .setArrowHeight(DensityUtil.dpToPx(8f, context))
                .setArrowRadius(DensityUtil.dpToPx(1.0f, context))
                .setBubbleBgColor(ContextCompat.getColor(context, R.color.white100))
                .setBubbleRadius(DensityUtil.dpToPx(8.0f, context))
            // Assigned before show(), so the popup is shown with these settings.
            popupView.popupInfo = popupInfo
            popupView.show()
        }

    }
}
