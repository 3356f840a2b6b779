/*
 * Anchored bubble popup that offers LocationMgr's current location as the new default. show() sets
 * anchoring, dismiss-on-outside-touch, offset and bubble styling before displaying; onCreate then
 * wires three buttons and builds the prompt text. Every user action, including a touch outside,
 * logs an IP location picker event with an action string before acting. Setting the default runs
 * through LocationHelper with a progress dialog, and on completion tells HomeActivity, if it is
 * the current activity, to refresh its local area.
 */
package com.renteto.feature.search.location

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.renteto.R
import com.renteto.android.compo.dialog.xpopup.core.BubbleAttachPopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.widgets.CustomTypefaceSpan
import com.renteto.feature.widgets.dialog.ProgressDialogHelper
import com.renteto.infra.ui.AppSessionTracker
import androidx.core.content.ContextCompat
import display.DensityUtil
import popup.PopupListener
import app.source.SourcePage
import app.ads.EventParams

class IPLocationPopupView(context: Context) : BubbleAttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_ip_location
    }

    override fun onCreate() {
        super.onCreate()
        // Read when the popup is created, not when show() is called. A null location dismisses
        // through post, so the dismissal runs after onCreate returns rather than during creation.
        val ipLocation = LocationMgr.getInstance().currentLocation
        if (ipLocation == null) {
            post { dismiss() }
            return
        }
        findViewById<View>(R.id.btn_close).setOnClickListener { v: View ->
            trackIPLocationPicker("click_close")
            dismiss()
        }
        findViewById<View>(R.id.btn_set_default).setOnClickListener { v: View ->
            trackIPLocationPicker("set_default_location")
            // The popup closes first; any loading feedback then comes from the progress dialog
            // built on the same context.
            dismiss()
            val helper = ProgressDialogHelper(context)
            // Loading is turned on only when handleLocation returns true. onAllFinish turns it off
            // and refreshes HomeActivity if that is the current activity.
            if (LocationHelper.handleLocation(
                    LocationHelper.SET_DEFAULT, false, ipLocation,
                    SourcePage.IP_LOCATION_PICKER, object : EasyListener() {
                        override fun onAllFinish(task: BaseAPI) {
                            helper.loading(false)
                            val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
                            if (activity is HomeActivity) {
                                activity.notifyLocalAreaUpdate()
                            }
                        }
                    }
                )
            ) {
                helper.loading(true)
            }
        }
        findViewById<View>(R.id.btn_enter_city).setOnClickListener { v: View ->
            trackIPLocationPicker("enter_a_city")
            dismiss()
            // Uses the tracked current activity, not the popup context. If that activity is not a
            // HomeActivity, the tap only tracks and dismisses.
            val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
            if (activity is HomeActivity) {
                activity.onChangeLocation("IpLocationPopupView", true)
            }
        }
        val locationTV = findViewById<TextView>(R.id.location_tv)
        val description = context.getString(R.string.change_location_popup_description)
        // The text is built as the description, then the location name, then the question-mark
        // string.
        val sb = SpannableStringBuilder(description)
        sb.append(ipLocation.name)
        sb.append(context.getString(R.string.question_mark))
        // Style the appended location name, leaving the trailing character as is
        val typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font))
        val typefaceSpan: CharacterStyle = CustomTypefaceSpan("", typeface)
        val foregroundColorSpan: CharacterStyle =
            ForegroundColorSpan(context.resources.getColor(R.color.black100))
        // Span ends at sb.length - 1. For example, a 20-char description, the name "Austin" and a
        // one-char mark give length 27, so the span covers indices 20 to 25, exactly the name.
        sb.setSpan(typefaceSpan, description.length, sb.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(
            foregroundColorSpan,
            description.length,
            sb.length - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        locationTV.text = sb
    }

    companion object {
        fun show(context: Context, atView: View?) {
            val info = PopupInfo()
            info.isAnchored = true
            info.atView = atView
            info.isDismissOnTouchOutside = true
            info.borderColor = ContextCompat.getColor(context, R.color.border300)
            // A 20dp vertical offset from the anchor, converted to pixels for this context.
            info.offsetY = DensityUtil.dpToPx(20f, context)
            info.popupCallback = object : PopupListener() {
                override fun onClickOutside(popupView: BasePopupView) {
                    trackIPLocationPicker("click_outside")
                }
            }
            // Arrow and bubble sizes are given in dp and converted to pixels. popupInfo is
            // assigned after the builder chain and before show().
            val popupView = IPLocationPopupView(context)
                .setArrowWidth(DensityUtil.dpToPx(15.33f, context))
                .setArrowHeight(DensityUtil.dpToPx(8f, context))
                .setArrowRadius(DensityUtil.dpToPx(1f, context))
                .setBubbleBgColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white100
                    )
                )
                .setBubbleRadius(DensityUtil.dpToPx(8f, context))
            popupView.popupInfo = info
            popupView.show()
        }

        /**
         * Logs the IP_LOCATION_PICKER event with defaults and the given action as its only param;
         * the final argument 4 is passed as is.
         */
        fun trackIPLocationPicker(action: String?) {
            EventRouter.logEventWithDefaults(
                TrackingEvent2.IP_LOCATION_PICKER,
                EventParams.of("action", action),
                4
            )
        }
    }
}
