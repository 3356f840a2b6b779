/*
 * Renders an onboarding page that asks the user to turn on push notifications: a header, two
 * sample notification cards, a themed background, a location question and a turn-on button that
 * stores the chosen notification channels before calling the callback. setData is the entry point.
 * It runs initFourStepsData, which first applies the fetched push sample through initPushSample
 * and initCard, then overwrites both cards with fixed string resources through initCardForAB. The
 * companion holds the sample data, bucket and source page shared by all instances, so values set
 * before binding decide what is shown and tracked.
 */
package com.renteto.feature.guide.v1

import androidx.core.content.ContextCompat
import app.work3.DisplayUtils
import app.callbacks2.FormatUtil
import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.PreferenceStore
import events.EventLogger
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.PushSampleData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.guide.trackevent.ObPushSoftPromptTrackHelper
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import feed.adapter.BaseViewHolder.ItemLayout
import org.json.JSONObject

class OnboardingPushPermissionForSpanishVH(itemView: View?) : NewOBVH(itemView) {
    /**
     * Set through setCallback; when null, the turn-on click still saves preferences but notifies
     * nobody.
     */
    private var callback: Callback? = null

    private val btnTurnOn: TextView by lazy { findViewById<TextView>(R.id.tv_turn_on) }

    // Background that is not reloaded when the sample data points to it
    private val CACHED_IMAGE = "https://static.cdn.example/notificationsample/icon_push_permission.png"

    private val tvIntro: TextView? by lazy { findViewById<TextView>(R.id.tv_intro) }

    private val tvIntroTip: TextView by lazy { findViewById<TextView>(R.id.tv_tip) }

    private val ivBg: NBImageView by lazy { findViewById<NBImageView>(R.id.iv_bg) }

    /**
     * Binds the page first, then logs it; the tracking reads the companion's bucket, source page
     * and sample data, so those must be set before this runs.
     */
    override fun setData() {
        initFourStepsData()
        EventLogger.logObFlowPv("Push Permission Page")

        ObPushSoftPromptTrackHelper.trackCheckedViewNewForPushSoftPrompt(
            currentSourcePage,
            FormatUtil.format(currentPushSoftPromptBucket, "variant "),
            currentPushSampleData
        )
        ObFlowTrackHelper.trackPushSoftPromptShown("", currentSourcePage)
    }

    /**
     * Shows the sample item at index in the given card, or hides the whole card when the sample
     * has no item there; for example, with one item the second card (index 1) is hidden.
     */
    private fun initCard(root: ViewGroup?, cardData: PushSampleData, index: Int) {
        if (root == null) return

        if (index >= cardData.items.size) {
            root.visibility = View.GONE
            return
        } else {
            root.visibility = View.VISIBLE
        }

        val tvName = root.findViewById<TextView>(R.id.tv_name)
        val tvTime = root.findViewById<TextView>(R.id.tv_time)
        val vDot = root.findViewById<ImageView>(R.id.v_dot)
        val tvTitle = root.findViewById<TextView>(R.id.tv_title)
        val ivImage = root.findViewById<NBImageView>(R.id.iv_image)

        val item = cardData.items[index]

        // The name and time views are only hidden here; initCardForAB shows them again when it
        // writes the fixed text.
        if (!TextUtils.isEmpty(item.subtitle)) {
            tvName.text = item.subtitle
        } else {
            tvName.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.time)) {
            tvTime.text = item.time
        } else {
            tvTime.visibility = View.GONE
            vDot.visibility = View.GONE
        }
        tvTitle?.text = item.title

        // Only the first card loads the remote image, sized 62 by 36 dp; later cards hide their
        // image view.
        if (index == 0) {
            ivImage.loadImage(DisplayUtils.dpToPx(62), DisplayUtils.dpToPx(36), item.image)
        } else {
            ivImage.visibility = View.GONE
        }
    }

    /**
     * Writes fixed string resources into a card and forces name, time and dot visible; an
     * imageResId of 0 hides the image. It never changes the card's own visibility, so a card
     * hidden by initCard stays hidden.
     */
    private fun initCardForAB(
        root: ViewGroup?,
        nameResId: Int,
        timeResId: Int,
        titleResId: Int,
        imageResId: Int
    ) {
        if (root == null) return
        val tvName = root.findViewById<TextView>(R.id.tv_name)
        val tvTime = root.findViewById<TextView>(R.id.tv_time)
        val tvTitle = root.findViewById<TextView>(R.id.tv_title)
        val ivImage = root.findViewById<NBImageView>(R.id.iv_image)
        val vDot = root.findViewById<ImageView>(R.id.v_dot)

        tvName.setText(nameResId)
        tvTime.setText(timeResId)
        tvName.visibility = View.VISIBLE
        tvTime.visibility = View.VISIBLE
        vDot.visibility = View.VISIBLE
        tvTitle?.setText(titleResId)
        if (imageResId != 0) {
            ivImage.setImageResource(imageResId)
        } else {
            ivImage.visibility = View.GONE
        }
    }

    private fun initFourStepsData() {
        initPushSample()

        val cardView1 = findViewById<ViewGroup>(R.id.cv_1)
        val cardView2 = findViewById<ViewGroup>(R.id.cv_2)

        // These calls run after initPushSample, so the resource strings replace the sample names,
        // times and titles that initCard set, and card 1 swaps the loaded remote image for a local
        // drawable.
        initCardForAB(
            cardView1,
            R.string.ob_push_sample_subtitle_1,
            R.string.ob_push_sample_time,
            R.string.ob_push_sample_title_1,
            R.drawable.ic_location_ap_blue
        )
        initCardForAB(
            cardView2,
            R.string.ob_push_sample_subtitle_2,
            R.string.ob_push_sample_time,
            R.string.ob_push_sample_title_2,
            0
        )

        val tvLocation = findViewById<TextView>(R.id.tv_location)
        // Builds the prompt, a space, the current locality in the brand color, then "?"; with no
        // known location the locality is empty, leaving only the prompt and the question mark.
        val sb = SpannableStringBuilder(context.getString(R.string.ob_push_location_prompt)).append(" ")
        val location = LocationMgr.getInstance().currentLocation

        tvLocation.text = sb.append(
            location?.locality ?: "",
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_primary)),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
            .append("?")

        btnTurnOn.setOnClickListener {
            reportButtonClick("turn_on")
            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick("allow", currentPushSampleData)
            // breaking and local follow the two switches, while deals and interact are always
            // true; the JSON and the selected flag are saved before onOK, so the receiver can read
            // them.
            val json = JSONObject().apply {
                put("breaking", findViewById<SwitchLineLayout>(R.id.slg_breaking).isOpen())
                put("local", findViewById<SwitchLineLayout>(R.id.slg_local).isOpen())
                put("deals", true)
                put("interact", true)
            }
            PreferenceStore.putBoolean("notification_channel_selected_ob", true)
            PreferenceStore.putString("notification_channel_selected_json", json.toString())
            callback?.onOK()
        }
    }

    private fun reportButtonClick(btn: String) {
        val params = EventParams.create("btn", btn)
        EventRouter.logEventWithDefaults(TrackingEvent2.OB_PUSH_BUTTON, params, 4)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun initPushSample() {
        // A fetched sample replaces the shared current one; without it the previous or default
        // data stays.
        val sample = OnboardingUtils.pushSampleData
        if (sample != null) {
            currentPushSampleData = sample
        }

        val pushSampleData = currentPushSampleData
        tvIntro?.text = pushSampleData.topTitle
        tvIntroTip.text = pushSampleData.topDescription

        val cardView1 = findViewById<ViewGroup>(R.id.cv_1)
        val cardView2 = findViewById<ViewGroup>(R.id.cv_2)
        initCard(cardView1, pushSampleData, 0)
        initCard(cardView2, pushSampleData, 1)

        // Picks the dark or light background by theme; an empty URL or one equal to CACHED_IMAGE
        // skips loading, keeping what the view already shows.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            if (!TextUtils.isEmpty(pushSampleData.bgDark) && CACHED_IMAGE != pushSampleData.bgDark) {
                ivBg.loadImage(pushSampleData.bgDark)
            }
        } else {
            if (!TextUtils.isEmpty(pushSampleData.bgLight) && CACHED_IMAGE != pushSampleData.bgLight) {
                ivBg.loadImage(pushSampleData.bgLight)
            }
        }

        // Bucket 1 keeps the layout's button text; any other bucket uses the sample's button text.
        if (currentPushSoftPromptBucket != 1) btnTurnOn.setText(pushSampleData.notificationButtonText)

    }
    companion object {
        /**
         * Called when the page is selected; marks bucket 1 and takes the fetched sample if there
         * is one, which affects every instance bound afterward.
         */
        fun initCurrentSampleDataOnPageSelected() {
            currentPushSoftPromptBucket = 1
            OnboardingUtils.pushSampleData?.let {
                currentPushSampleData = it
            }
        }

        /**
         * Both layout entries create this same view holder and differ only in layout resource.
         */
        @JvmField
        val TAG = ItemLayout(R.layout.view_holder_ob_push_es) { view ->
            OnboardingPushPermissionForSpanishVH(
                view
            )
        }
        @JvmField
        val TAG_FOR_4_STEP = ItemLayout(R.layout.view_holder_ob_push_es_4s_1) { view ->
            OnboardingPushPermissionForSpanishVH(
                view
            )
        }

        /**
         * Shared by all instances and read during binding and tracking; starts from
         * PushSampleData's default data.
         */
        var currentPushSampleData: PushSampleData = PushSampleData.getDefaultData()
        /**
         * Stays 0 until initCurrentSampleDataOnPageSelected sets it to 1; it decides the button
         * text and is formatted into the soft prompt tracking.
         */
        var currentPushSoftPromptBucket = 0
        var currentSourcePage = ""

    }

    /**
     * onOK is invoked after the turn-on click has stored the channel preferences.
     */
    interface Callback {
        fun onOK()
        fun onSkip()
    }
}
