package com.renteto.feature.guide.v1

import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import feed.adapter.BaseViewHolder
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import json.JsonParams
import app.util.PreferenceStore
import events.EventLogger
import appcontext.AppContextHolder
import config.RemoteConfig
import com.renteto.R
import com.renteto.ParticleApplication
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.PushSampleData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.guide.trackevent.ObPushSoftPromptTrackHelper
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import org.json.JSONObject
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * View holder for the onboarding push-permission page; setData picks one of five set-ups from the
 * shared currentPushSoftPromptBucket, so the same class serves every ItemLayout declared below.
 */
class OnboardingPushPermissionVH(itemView: View?) : NewOBVH(itemView) {

    /**
     * State here lives in the companion, so it is shared by every holder instance; setData reads
     * it rather than anything passed to the holder.
     */
    companion object {
        /**
         * Design keys compared against the android_ob_push_design remote value in the five-step
         * layout; any other value, including empty, falls to the default branches.
         */
        const val PUSH_LANDING_CRIME_LARGE = "crime_large"
        const val PUSH_LANDING_CRIME_SMALL = "crime_small"
        const val PUSH_LANDING_FIRE = "fire"
        const val PUSH_LANDING_VIP = "vip"
        const val PUSH_LANDING_SOCIAL = "social"

        /**
         * Each ItemLayout pairs a layout with this same holder class, so the views each layout
         * lacks come back as null from the nullable lookups below.
         */
        @JvmField
        val TAG = BaseViewHolder.ItemLayout(
            R.layout.item_new_onboarding_push_permission,
            { itemView -> OnboardingPushPermissionVH(itemView) },
        )

        @JvmField
        val TAG_FOR_1_STEP = BaseViewHolder.ItemLayout(
            R.layout.item_ob_push_permission_ab_1_step,
            { itemView -> OnboardingPushPermissionVH(itemView) },
        )

        @JvmField
        val TAG_FOR_3_STEP = BaseViewHolder.ItemLayout(
            R.layout.item_ob_push_permission_ab_3_steps,
            { itemView -> OnboardingPushPermissionVH(itemView) },
        )

        @JvmField
        val TAG_FOR_4_STEP = BaseViewHolder.ItemLayout(
            R.layout.item_ob_push_permission_ab_4_steps,
            { itemView -> OnboardingPushPermissionVH(itemView) },
        )

        @JvmField
        val TAG_FOR_5_STEP = BaseViewHolder.ItemLayout(
            R.layout.item_ob_push_permission_ab_5_steps,
            { itemView -> OnboardingPushPermissionVH(itemView) },
        )

        /**
         * Shared sample content, seeded with the default data and replaced whenever
         * OnboardingUtils.pushSampleData is non-null.
         */
        var currentPushSampleData: PushSampleData = PushSampleData.getDefaultData()
        var currentSourcePage = ""
        /**
         * Selects the set-up in setData: 1, 3, 4 and 5 have their own branches, and every other
         * value, including this initial 0, gets the two-step set-up.
         */
        var currentPushSoftPromptBucket = 0

        /**
         * Forces the one-step set-up for the next bind and refreshes the sample data, keeping the
         * previous data when OnboardingUtils has none.
         */
        fun initCurrentSampleDataOnPageSelected() {
            currentPushSoftPromptBucket = 1
            currentPushSampleData = OnboardingUtils.pushSampleData ?: currentPushSampleData
        }

        /**
         * A background URL equal to this constant is not loaded into ivBg, so the image the layout
         * already shows stays in place.
         */
        private val CACHED_IMAGE =
            "https://static.media-app.example/notificationsample/icon_push_permission.png"
    }


    /**
     * Nullable because not every layout that binds this holder is known to contain this view;
     * callers use safe calls.
     */
    private val tvIntro: TextView? by lazy {
        findViewById<TextView>(R.id.tvIntro)
    }


    private val btnLater: TextView? by lazy {
        findViewById<TextView>(R.id.btnLater)
    }


    /**
     * Non-null lazy lookups assume the view exists in whichever layout is bound; the first access
     * throws if it is missing.
     */
    private val btnTurnOn: TextView by lazy {
        findViewById<TextView>(R.id.btnTurnOn)
    }


    private val ivBg: NBImageView by lazy {
        findViewById<NBImageView>(R.id.ivBg)
    }


    private val tvIntroTip: TextView by lazy {
        findViewById<TextView>(R.id.tvIntroTip)
    }

    /**
     * Child count of the background FrameLayout before any overlay views are added; -1 means it
     * has not been recorded yet, and it is filled in the first time the posted block in
     * setBackgroundAssets runs.
     */
    private var bgBaseChildCount = -1

    /**
     * Binds one sample card from data.items[index]; a null layout is ignored and an index past the
     * list hides the card, e.g. with one item, card1 (index 1) is set to GONE.
     */
    private fun initCard(layout: ViewGroup?, data: PushSampleData, index: Int) {
        layout ?: return

        if (index >= data.items.size) {
            layout.visibility = View.GONE
            return
        }
        // Set VISIBLE explicitly so a card hidden on an earlier bind comes back when enough items
        // exist.
        layout.visibility = View.VISIBLE

        val tvCardContent = layout.findViewById<TextView>(R.id.tvCardContent)
        val tvCardTime = layout.findViewById<TextView>(R.id.tvCardTime)
        val tvCardTimeDot = layout.findViewById<ImageView>(R.id.tvCardTimeDot)
        val tvCardTitle = layout.findViewById<TextView?>(R.id.tvCardTitle)
        val ivCardImg = layout.findViewById<NBImageView>(R.id.ivCardImg)

        val item = data.items.get(index)

        // An empty subtitle hides the content line instead of showing blank text.
        if (!TextUtils.isEmpty(item.subtitle)) {
            tvCardContent.text = item.subtitle
        } else {
            tvCardContent.visibility = View.GONE
        }

        // The dot sits beside the time, so both are hidden together when there is no time.
        if (!TextUtils.isEmpty(item.time)) {
            tvCardTime.text = item.time
        } else {
            tvCardTime.visibility = View.GONE
            tvCardTimeDot.visibility = View.GONE
        }

        tvCardTitle?.text = item.title

        // Only the first card shows an image, loaded at 62×36 dp converted to pixels; every later
        // card hides its image view.
        when (index) {
            0 -> {
                val imageUrl = item.image
                val widthDp = 62
                val heightDp = 36
                val widthPx = DisplayUtils.dpToPx(widthDp)
                val heightPx = DisplayUtils.dpToPx(heightDp)
                ivCardImg.loadImage(widthPx, heightPx, imageUrl)
            }

            else -> {
                ivCardImg.visibility = View.GONE
            }
        }
    }

    /**
     * Fills a card from string and drawable resource ids rather than sample data; an image id of 0
     * hides the image view.
     */
    private fun initCardForAB(
        layout: ViewGroup?,
        subtitle: Int,
        time: Int,
        title: Int,
        image: Int,
    ) {
        layout ?: return

        val tvCardContent = layout.findViewById<TextView?>(R.id.tvCardContent)
        val tvCardTime = layout.findViewById<TextView?>(R.id.tvCardTime)
        val tvCardTitle = layout.findViewById<TextView?>(R.id.tvCardTitle)
        val ivCardImg = layout.findViewById<NBImageView?>(R.id.ivCardImg)

        tvCardContent?.setText(subtitle)

        tvCardTime?.setText(time)

        tvCardTitle?.setText(title)

        if (image != 0) {
            ivCardImg?.setImageResource(image)
        } else {
            ivCardImg?.visibility = View.GONE
        }
    }

    /**
     * Fills a five-step card; tv_title and iv_logo are looked up as non-null, so the card layout
     * must contain them, while the subtitle view is optional.
     */
    private fun initCardForPush(layout: ViewGroup?, subtitleId: Int, titleId: Int, image: Int) {
        layout ?: return

        layout.findViewById<TextView>(R.id.tv_title).setText(titleId)

        val tvSubtitle = layout.findViewById<TextView?>(R.id.tv_subtitle)
        tvSubtitle?.setText(subtitleId)

        val ivLogo = layout.findViewById<NBImageView>(R.id.iv_logo)
        if (image != 0) {
            ivLogo.setImageResource(image)
        } else {
            ivLogo.visibility = View.GONE
        }
    }

    private fun initOneStepData() {
        initPushSample()
    }

    /**
     * Loads the shared sample data into the intro texts, two cards and background; the shared copy
     * is refreshed first so later click tracking reports the same data shown here.
     */
    private fun initPushSample() {
        currentPushSampleData = OnboardingUtils.pushSampleData ?: currentPushSampleData

        val data = currentPushSampleData
        tvIntro?.text = data.topTitle
        tvIntroTip.text = data.topDescription

        val card0 = findViewById<ViewGroup>(R.id.card0)
        val card1 = findViewById<ViewGroup>(R.id.card1)
        initCard(card0, data, 0)
        initCard(card1, data, 1)

        // The night-mode check picks bgDark or bgLight; an empty URL or one equal to CACHED_IMAGE
        // leaves the current background untouched.
        val isNight = ThemeManager.isNightMode(ParticleApplication.instance)
        if (isNight) {
            if (!TextUtils.isEmpty(data.bgDark) && CACHED_IMAGE != data.bgDark) ivBg.loadImage(data.bgDark)
        } else {
            if (!TextUtils.isEmpty(data.bgLight) && CACHED_IMAGE != data.bgLight) ivBg.loadImage(data.bgLight)
        }
        // In bucket 1 the button labels keep their layout text; every other bucket takes the
        // labels from the sample data.
        if (currentPushSoftPromptBucket != 1) {
            btnLater?.text = data.bottomButtonText
            btnTurnOn.text = data.notificationButtonText
        }
    }

    /**
     * Two-step set-up: the same sample content as one-step plus click handlers that only track and
     * report the button; these handlers do not call newOBInterface.
     */
    private fun initTwoStepsData() {
        initPushSample()

        btnLater?.setOnClickListener {
            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick(
                "later",
                currentPushSampleData
            )

            reportButtonClick("skip")
        }

        btnTurnOn.setOnClickListener {
            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick(
                "turn_on",
                currentPushSampleData
            )

            reportButtonClick("turn_on")
        }
    }

    /**
     * Three-step set-up: fixed resource content for both cards, and the turn-on button requests
     * the permission through newOBInterface; btnLater gets no handler here.
     */
    private fun initThreeStepsData() {
        val card0 = findViewById<ViewGroup>(R.id.card0)
        val card1 = findViewById<ViewGroup>(R.id.card1)

        initCardForAB(
            card0,
            R.string.push_permission_loading_card0_content,
            R.string.push_permission_loading_card0_time,
            R.string.push_permission_loading_card0_title, R.drawable.loading_ob_push_permission_card0
        )

        // The second card reuses card0's time string and passes 0 so its image is hidden.
        initCardForAB(
            card1, R.string.push_permission_loading_card1_content,
            R.string.push_permission_loading_card0_time,
            R.string.push_permission_loading_card1_title, 0
        )

        btnTurnOn.setOnClickListener {
            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick(
                "continue",
                currentPushSampleData
            )

            newOBInterface?.requestPushPermission(true)

            reportButtonClick("turn_on")
        }
    }

    /**
     * Four-step set-up: fixed cards, a location-tinted page title, and per-channel switches whose
     * states are saved before asking for the permission.
     */
    private fun initFourStepsData() {
        val card0 = findViewById<ViewGroup>(R.id.card0)
        val card1 = findViewById<ViewGroup>(R.id.card1)

        initCardForAB(
            card0,
            R.string.push_permission_loading_card0_content,
            R.string.push_permission_loading_card0_time,
            R.string.push_permission_loading_card0_title, R.drawable.loading_ob_push_permission_card0
        )

        initCardForAB(
            card1, R.string.push_permission_loading_card1_content,
            R.string.push_permission_loading_card0_time,
            R.string.push_permission_loading_card1_title, 0
        )
        val titleTv = findViewById<TextView>(R.id.tvPageTitle)
        // The title is built as the page title string, a space, the locality in the card content
        // color, then "?", e.g. "<title> Austin?" with only Austin colored; with no location the
        // locality is empty, giving "<title> ?".
        val spannableStr = SpannableStringBuilder(
            context.getString(R.string.push_permission_loading_title)
        ).append(" ")
        val location = LocationMgr.getInstance().getCurrentLocation()
        val locality = location?.locality ?: ""
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.push_permission_card_content_color)
        )
        val localityStr =
            spannableStr.append(locality, colorSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val questionMark = localityStr.append("?")
        titleTv.text = questionMark

        // Here skip also moves onboarding forward via nextOBProcess, unlike the two-step handler.
        btnLater?.setOnClickListener {
            reportButtonClick("skip")

            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick(
                "later",
                currentPushSampleData
            )

            newOBInterface?.nextOBProcess()
        }

        btnTurnOn.setOnClickListener {
            reportButtonClick("turn_on")

            ObPushSoftPromptTrackHelper.trackPushSoftPromptClick(
                "allow", currentPushSampleData
            )

            // Each missing switch counts as false, e.g. only the breaking switch on gives
            // {"breaking":true,"local":false,"deals":false,"interact":true}; interact is always
            // true.
            val jsonObject = org.json.JSONObject()
            val card0 =
                findViewById<SwitchLineLayout>(R.id.switch_breaking)?.isOpen() ?: false
            jsonObject.put("breaking", card0)
            val card1 =
                findViewById<SwitchLineLayout>(R.id.switch_local)?.isOpen() ?: false
            jsonObject.put("local", card1)
            val card2 =
                findViewById<SwitchLineLayout>(R.id.switch_deals)?.isOpen() ?: false
            jsonObject.put("deals", card2)
            jsonObject.put("interact", true)

            // The flag and the JSON are written before requestPushPermission so the selection is
            // stored no matter what the permission flow does next.
            PreferenceStore.putBoolean("notification_channel_selected_ob", true)
            val jsonString: String = jsonObject.toString()
            PreferenceStore.putString("notification_channel_selected_json", jsonString)

            newOBInterface?.requestPushPermission(true)
        }
    }

    /**
     * Five-step set-up driven by two remote config values: android_ob_push_page decides whether
     * the buttons appear, android_ob_push_design picks background, title and cards.
     */
    private fun initFiveStepsData() {
        val titleTv = findViewById<NBUIFontTextView>(R.id.tvPageTitle)
        val card0 = findViewById<ViewGroup>(R.id.card0)
        val card1 = findViewById<ViewGroup>(R.id.card1)
        val design = RemoteConfig.getString(
            "android_ob_push_design", ""
        )
        val type = RemoteConfig.getString(
            "android_ob_push_page", ""
        )
        // Only the value "soft" shows the buttons and wires them; any other value, including the
        // empty default, hides both, leaving no button on this page.
        if (type == "soft") {
            btnLater?.visibility = View.VISIBLE
            btnLater?.setOnClickListener {
                ObPushSoftPromptTrackHelper.trackPushSoftPromptClick("later", currentPushSampleData)
                reportButtonClick("skip")
                newOBInterface?.nextOBProcess()
            }
            btnTurnOn.setOnClickListener {
                ObPushSoftPromptTrackHelper.trackPushSoftPromptClick("continue", currentPushSampleData)
                reportButtonClick("turn_on")
                newOBInterface?.requestPushPermission(true)
            }
        } else {
            btnLater?.visibility = View.GONE
            btnTurnOn.visibility = View.GONE
        }
        setBackgroundAssets(design)

        // Title text per design; fire shares the social text, and crime_small shares the default
        // text with unknown designs.
        val bsResId: Int = when (design) {
            PUSH_LANDING_CRIME_SMALL -> R.string.push_permission_bs_desc_default
            PUSH_LANDING_SOCIAL -> R.string.push_permission_bs_desc_social
            PUSH_LANDING_VIP -> R.string.push_permission_bs_desc_vip
            PUSH_LANDING_FIRE -> R.string.push_permission_bs_desc_social
            else -> R.string.push_permission_bs_desc_default
        }
        titleTv.setText(bsResId)
        // Cards appear only for crime_small; every other design hides both.
        if (design == PUSH_LANDING_CRIME_SMALL) {
            card0.visibility = View.VISIBLE
            card1.visibility = View.VISIBLE
            initCardForPush(
                card0,
                R.string.push_permission_bs_desc_crime_large,
                R.string.push_permission_bs_subtitle_crime_large,
                R.drawable.push_permission_crime_small_logo
            )
            initCardForPush(
                card1,
                R.string.push_permission_pushn_crime_small_1,
                R.string.push_permission_pushn_crime_small_title_1,
                R.drawable.place_holder
            )
        } else {
            card0.visibility = View.GONE
            card1.visibility = View.GONE
        }
    }

    /**
     * Sets up the background block for a design: the arch image, the block's margins, the
     * drawable, and, once the image is laid out, fade overlays plus design-specific text views
     * added in code.
     */
    private fun setBackgroundAssets(design: String) {
        val ivArch = findViewById<NBImageView>(R.id.iv_arch)
        // The arch is hidden for crime_small and vip and shown for every other design.
        if (design == PUSH_LANDING_CRIME_SMALL || design == PUSH_LANDING_VIP) {
            ivArch.visibility = View.GONE
        } else {
            ivArch.visibility = View.VISIBLE
        }
        // This local FrameLayout is found by the same id as the lazy ivBg property and shadows it
        // for the rest of the method.
        val ivBg = findViewById<FrameLayout>(R.id.ivBg)
        // Margins in dp: 13 at the sides and 60 on top by default, 29/40 for crime_small, 19/40
        // for vip.
        var mlr = 13
        var topMargin = 60
        when (design) {
            PUSH_LANDING_CRIME_SMALL -> {
                mlr = 29
                topMargin = 40
            }

            PUSH_LANDING_VIP -> {
                mlr = 19
                topMargin = 40
            }
        }
        val lp = ivBg.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = DisplayUtils.dpToPx(mlr)
        lp.marginEnd = DisplayUtils.dpToPx(mlr)
        lp.topMargin = DisplayUtils.dpToPx(topMargin)
        ivBg.layoutParams = lp
        // Background drawable per design; fire reuses the vip drawable and any unknown design gets
        // the default.
        val bgResId: Int = when (design) {
            PUSH_LANDING_SOCIAL -> R.drawable.push_permission_bg_social
            PUSH_LANDING_VIP -> R.drawable.push_permission_bg_vip
            PUSH_LANDING_FIRE -> R.drawable.push_permission_bg_vip
            else -> R.drawable.push_permission_bg_default
        }

        val image = ivBg.findViewById<NBImageView>(R.id.bg_image)
        image.setImageResource(bgResId)
        // Posted so the image has been measured; image.height is read inside, and reading it
        // straight away here could return 0.
        image.post {
            // The first run records how many children the layout itself defines; on later runs
            // anything beyond that count is what an earlier run added, e.g. base 1 with 3 added
            // views removes views 1 to 3.
            if (bgBaseChildCount < 0) {
                bgBaseChildCount = ivBg.childCount
            } else if (ivBg.childCount > bgBaseChildCount) {
                ivBg.removeViews(bgBaseChildCount, ivBg.childCount - bgBaseChildCount)
            }
            val imageHeight = image.height
            // With a zero height no overlays are added, although the base child count is still
            // recorded above.
            if (imageHeight > 0) {
                // Fade the lower part of the image into the page background color
                val gradientStartHeight = 0.5
                // The fade covers from half to two thirds of the image height; e.g. a 900 px image
                // gives gradientTop 450 and gradientHeightPx 600 − 450 = 150.
                val gradientHeight = 0.6666666666666666

                val gradientTop = (gradientStartHeight * imageHeight).toInt()
                val gradientHeightPx = (gradientHeight * imageHeight).toInt() - gradientTop
                // bgColor has no alpha byte, so after toInt it is fully transparent and the
                // gradient goes from clear to the opaque page color held in whiteAlpha.
                val bgColor = if (ThemeManager.isNightMode(
                        ParticleApplication.instance
                    )
                ) 0x121212 else 0xffffff
                val whiteAlpha = if (ThemeManager.isNightMode(
                        ParticleApplication.instance
                    )
                ) 0xFF121212 else 0xFFFFFFFF
                val colors = intArrayOf(
                    bgColor.toInt(),
                    whiteAlpha.toInt()
                )
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                gradientDrawable.shape = GradientDrawable.RECTANGLE

                val gradientView = View(context)
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    gradientHeightPx
                )
                lp.gravity = Gravity.TOP
                lp.topMargin = gradientTop
                gradientView.layoutParams = lp
                gradientView.background = gradientDrawable
                // These views are added each time this block runs, and the set from an earlier
                // run on the same holder is removed first.
                ivBg.addView(gradientView)

                // Solid block under the fade to the bottom of the image; for the 900 px example it
                // is 900 − 450 − 150 = 300 px tall, starting at 600 px.
                val whiteView = View(context)
                val whiteViewLp = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    imageHeight - gradientTop - gradientHeightPx
                )
                whiteViewLp.topMargin = gradientTop + gradientHeightPx
                whiteView.layoutParams = whiteViewLp
                whiteView.setBackgroundColor(whiteAlpha.toInt())
                ivBg.addView(whiteView)

                // Extra text for three designs is added on top of the overlays; crime_small,
                // social and unknown designs get none.
                when (design) {
                    PUSH_LANDING_FIRE -> {
                        // Fire adds one large bold line directly to the FrameLayout, padded 37 dp
                        // at the sides and 14 dp on top.
                        val fireTextView = NBUIFontTextView(context)
                        fireTextView.textSize = 36f
                        fireTextView.setFont(fireTextView.context.getString(com.renteto.R.string.bold_font_regular))
                        fireTextView.setTextColor(
                            fireTextView.context.getColor(
                                com.renteto.R.color.ob_title_color
                            )
                        )
                        fireTextView.setText(R.string.push_permission_bs_subtitle_fire)
                        fireTextView.setPadding(
                            DisplayUtils.dpToPx(37),
                            DisplayUtils.dpToPx(14),
                            DisplayUtils.dpToPx(37),
                            0
                        )
                        ivBg.addView(fireTextView)
                    }

                    PUSH_LANDING_VIP -> {
                        val container = LinearLayout(context)
                        container.orientation = LinearLayout.VERTICAL
                        val containerLp =
                            FrameLayout.LayoutParams(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // The vip text block starts lower on screens whose smallest width is at
                        // least 600 dp: 400 dp instead of 320 dp from the top.
                        val topMargin = if (AppContextHolder.context.resources.configuration.smallestScreenWidthDp >= 600) DisplayUtils.dpToPx(
                            400
                        ) else DisplayUtils.dpToPx(320)
                        containerLp.topMargin = topMargin
                        container.layoutParams = containerLp
                        val title = NBUIFontTextView(context)
                        title.textSize = 18F
                        title.setFont(title.context.getString(com.renteto.R.string.bold_font_medium))
                        title.setTextColor(
                            title.context.getColor(
                                com.renteto.R.color.ob_normal_color
                            )
                        )
                        title.setText(R.string.push_permission_bs_subtitle_vip)
                        title.setPadding(0, 0, 0, DisplayUtils.dpToPx(16))
                        container.addView(title)

                        // Each vip line has a point drawable on its left with 4 dp of padding; the
                        // first is 16 sp, the other two 14 sp.
                        val desc1 = NBUIFontTextView(context)
                        desc1.textSize = 16F
                        desc1.setFont(desc1.context.getString(com.renteto.R.string.font_regular))
                        desc1.setTextColor(
                            desc1.context.getColor(
                                com.renteto.R.color.ob_normal_color
                            )
                        )
                        desc1.setText(R.string.push_permission_bs_desc_vip_1)
                        desc1.setCompoundDrawablesWithIntrinsicBounds(
                            com.renteto.R.drawable.icon_point, 0, 0, 0
                        )
                        desc1.setCompoundDrawablePadding(
                            DisplayUtils.dpToPx(4)
                        )
                        container.addView(desc1)

                        val desc2 = NBUIFontTextView(context)
                        desc2.textSize = 14F
                        desc2.setFont(desc2.context.getString(com.renteto.R.string.font_regular))
                        desc2.setTextColor(
                            desc2.context.getColor(
                                com.renteto.R.color.ob_normal_color
                            )
                        )
                        desc2.setText(R.string.push_permission_bs_desc_vip_2)
                        desc2.setCompoundDrawablesWithIntrinsicBounds(
                            com.renteto.R.drawable.icon_point, 0, 0, 0
                        )
                        desc2.setCompoundDrawablePadding(
                            DisplayUtils.dpToPx(4)
                        )
                        container.addView(desc2)

                        val desc3 = NBUIFontTextView(context)
                        desc3.textSize = 14F
                        desc3.setFont(desc3.context.getString(com.renteto.R.string.font_regular))
                        desc3.setTextColor(
                            desc3.context.getColor(
                                com.renteto.R.color.ob_normal_color
                            )
                        )
                        desc3.setText(R.string.push_permission_bs_desc_vip_3)
                        desc3.setCompoundDrawablesWithIntrinsicBounds(
                            com.renteto.R.drawable.icon_point, 0, 0, 0
                        )
                        desc3.setCompoundDrawablePadding(
                            DisplayUtils.dpToPx(4)
                        )
                        container.addView(desc3)

                        ivBg.addView(container)
                    }

                    // Crime_large stacks a 36 sp title over a 24 sp subtitle, inset 37 dp at the
                    // sides and 14 dp from the top.
                    PUSH_LANDING_CRIME_LARGE -> {
                        val container = LinearLayout(context)
                        container.orientation = LinearLayout.VERTICAL
                        val containerLp =
                            FrameLayout.LayoutParams(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        containerLp.topMargin = DisplayUtils.dpToPx(14)
                        containerLp.leftMargin = DisplayUtils.dpToPx(37)
                        containerLp.rightMargin = DisplayUtils.dpToPx(37)
                        container.layoutParams = containerLp
                        val title = NBUIFontTextView(context)
                        title.textSize = 36f
                        title.setFont(title.context.getString(com.renteto.R.string.bold_font_regular))
                        title.setTextColor(
                            title.context.getColor(
                                com.renteto.R.color.ob_title_color
                            )
                        )
                        title.setText(R.string.push_permission_bs_subtitle_crime_large)
                        container.addView(title)

                        val subtitle = NBUIFontTextView(context)
                        subtitle.textSize = 24f
                        subtitle.setFont(subtitle.context.getString(com.renteto.R.string.font_regular))
                        subtitle.setTextColor(
                            subtitle.context.getColor(
                                com.renteto.R.color.ob_title_color
                            )
                        )
                        subtitle.setText(R.string.push_permission_bs_desc_crime_large)
                        container.addView(subtitle)

                        ivBg.addView(container)
                    }
                }
            }
        }
    }

    /**
     * Every tracked button press logs the button name and marks the page as shown, so the shown
     * flag depends on a click, not on display.
     */
    private fun reportButtonClick(btn: String) {
        val params = JsonParams.of("btn", btn)
        // The third argument to logEventWithDefaults is passed through unchanged.
        EventRouter.logEventWithDefaults(TrackingEvent2.OB_PUSH_BUTTON, params, 4)
        recordObPushShown()
    }

    private fun recordObPushShown() {
        PreferenceStore.putBoolean("onboarding_push_page_shown", true)
    }

    /**
     * Runs the set-up for the current bucket and then logs the page view and prompt-shown events;
     * the variant is reported as "variant N" using the same bucket value, so 0 reads "variant 0"
     * even though it gets the two-step set-up.
     */
    override fun setData() {
        when (currentPushSoftPromptBucket) {
            3 -> {
                initThreeStepsData()
            }

            4 -> {
                initFourStepsData()
            }

            5 -> {
                initFiveStepsData()
            }

            1 -> {
                // stage one case
                initOneStepData()
            }

            else -> {
                initTwoStepsData()
            }
        }
        EventLogger.logObFlowPv("Push Permission Page")
        ObPushSoftPromptTrackHelper.trackCheckedViewNewForPushSoftPrompt(
            currentSourcePage,
            "variant ${currentPushSoftPromptBucket}",
            currentPushSampleData
        )
        ObFlowTrackHelper.trackPushSoftPromptShown("", currentSourcePage)
    }
}
