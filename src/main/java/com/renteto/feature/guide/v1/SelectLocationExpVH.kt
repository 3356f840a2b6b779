/*
 * Drives the onboarding location step: it shows a highlighted intro, the current location name,
 * and buttons that either skip the step or confirm the location. The location and the isSelected
 * flag live in the companion object, so every instance shares them; this class reads them but
 * never assigns them. Every way out of the page goes through nextStep, which logs the finish
 * action, chooses between asking for push permission and advancing onboarding, and marks the page
 * as shown. The GPS permission callbacks refresh the displayed name before moving on.
 */
package com.renteto.feature.guide.v1

import com.renteto.R
import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.search.location.LocationHelper
import config.RemoteConfig
import app.weather.Location2
import app.common.ui.LocationHelper2
import app.util.PreferenceStore
import app.source.SourcePage
import app.telemetry.AnalyticsTracker
import feed.adapter.BaseViewHolder
import attribution.AppsFlyerTracker
open class SelectLocationExpVH(itemView: View?) : NewOBVH(itemView) {

    private val nbIntroView: TextView by lazy {
        findViewById(R.id.nb_guide_v1_select_location_exp_desc)
    }
    private val locationView: TextView? by lazy {
        findViewById(R.id.tv_location_name)
    }
    private val searchLocation: TextView? by lazy {
        findViewById(R.id.tv_search_location)
    }
    private val nextBtn: TextView by lazy {
        findViewById(R.id.nb_guide_v1_location_next_btn)
    }
    private val skipBtn: TextView by lazy {
        findViewById(R.id.nb_guide_v1_location_skip_btn)
    }

    /**
     * Subclasses may override these to supply another location; confirmLocation and the name label
     * read them, but the pick-location tracking in the next button still reads the companion
     * field.
     */
    open val pickedLocation: Location2?
        get() = location

    open val locationText: String
        get() = location?.name ?: ""

    /**
     * Colours only the first occurrence of the highlight text within the description. For "Pick
     * your city now" with highlight "city", indexOf gives 10, so characters 10 to 14 are coloured.
     * When the localized description lacks the highlight, the text is shown unstyled.
     */
    override fun setData() {
        val red = ForegroundColorSpan(context.resources.getColor(R.color.cs_accent))
        val desc = context.getString(R.string.nb_guide_v1_select_location_exp_desc)
        val highlightText = context.getString(R.string.nb_guide_v1_select_location_exp_highlight)
        val spannable = SpannableStringBuilder(desc)
        val index = desc.indexOf(highlightText)
        if (index > -1) {
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour and
            // text inserted at its end does not.
            spannable.setSpan(red, index, index + highlightText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        nbIntroView.text = spannable

        locationView?.text = locationText

        skipBtn.setOnClickListener {
            reportButtonClick("skip")
            nextStep("skip")
        }

        // The location is saved before anything is tracked. The finish action is manual_input when
        // isSelected is set and confirm otherwise.
        nextBtn.setOnClickListener {
            reportButtonClick("turn_on")
            confirmLocation()
            ObFlowTrackHelper.trackUserpickLocation(location)
            nextStep(if (isSelected) "manual_input" else "confirm")
        }

        setUnderline(searchLocation)

        // The search link and the location name both open the same location panel.
        searchLocation?.setOnClickListener {
            ObFlowTrackHelper.trackInputLocationPage()
            newOBInterface?.showLocationPanel()
        }

        locationView?.setOnClickListener {
            ObFlowTrackHelper.trackInputLocationPage()
            newOBInterface?.showLocationPanel()
        }
    }

    /**
     * Does nothing when pickedLocation is null; the next button still advances, but nothing is
     * saved as the default.
     */
    private fun confirmLocation() {
        pickedLocation?.also {
            OnboardingUtils.locationForOnboardingPushSampleData = it
            // Sets the picked location as the default, with the welcome page as its source.
            LocationHelper.handleLocation(
                LocationHelper.SET_DEFAULT,
                true,
                it,
                SourcePage.WELCOME_PAGE,
                null
            )
            AppsFlyerTracker.logEvent("af_pick_location", null)
            AnalyticsTracker.logEvent("pick_location", null)
        }
    }

    private fun reportButtonClick(btn: String) {
        val eventParams = EventParams.of("btn", btn)
        EventRouter.logEventWithDefaults(
            TrackingEvent2.OB_LOCATION_BUTTON,
            eventParams
        )
    }

    fun onGrantedGPSPermission() {
        locationView?.text = locationText
        nextStep("gps")
    }

    /**
     * A denial still advances as gps if location permission is held anyway; otherwise the user
     * stays on the page.
     */
    fun onDenyGPSPermission() {
        locationView?.text = locationText
        if (LocationHelper2.hasLocationPermission()) {
            nextStep("gps")
        }
    }

    /**
     * On Android 13 with push permission not yet asked, a remote config value of soft or hard
     * defers the prompt to a later page through nextOBProcess; any other value requests it right
     * here.
     */
    private fun nextStep(action: String) {
        ObFlowTrackHelper.trackLocationPageFinish(action)
        if (OnboardingUtils.isAndroid13 && !OnboardingUtils.hasAskedPushPermission) {
            // Without a dedicated "soft"/"hard" push page, ask for the permission right here
            if (RemoteConfig.getString("android_ob_push_page", "") != "soft" &&
                RemoteConfig.getString("android_ob_push_page", "") != "hard"
            ) {
                newOBInterface?.requestPushPermission(false)
            } else {
                newOBInterface?.nextOBProcess()
            }
        } else {
            newOBInterface?.nextOBProcess()
        }
        // Written on every exit path, after navigation has been triggered.
        PreferenceStore.putBoolean(
            "onboarding_location_page_shown",
            true
        )
    }

    /**
     * Underlines the whole text already in the view, so the layout text must be in place first; a
     * missing view is skipped.
     */
    private fun setUnderline(tv: TextView?) {
        tv?.apply {
            val spannableString = SpannableString(text)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            text = spannableString
        }
    }

    companion object {
        /**
         * Binds this layout to the holder's constructor for the feed adapter.
         */
        @JvmField
        val TAG = BaseViewHolder.ItemLayout(R.layout.nb_guide_v1_item_select_location_exp, ::SelectLocationExpVH)

        var location: Location2? = null

        var isSelected = false
    }
}
