/*
 * Renders the header row of a feed card: avatar, title text, optional icons before and after the
 * text, subtitle text and a feedback button. It has a journalist layout and a generic layout,
 * chosen by whether the header data carries any journalist entries. The constructor inflates the
 * layout once and caches the child views. setData then sets most children's visibility and content
 * from a FeedCardHeaderData, so a reused view does not keep the previous card's state. A header
 * click either opens a bottom sheet built from the same data or forwards to the caller's listener.
 */
package com.renteto.feature.newslist

import com.renteto.R
import app.focus.AssetReader
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem
import com.renteto.infra.image.NBImageView
import androidx.appcompat.app.AppCompatActivity

/**
 * The layout is inflated with this view as its parent, so the layout's children become direct
 * children of this LinearLayout.
 */
abstract class BaseFeedCardHeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the events it
     * cares about.
     */
    interface OnFeedCardHeaderViewClickListener {
        fun onClickFeedback() {}
        fun onClickHeader() {}
    }

    private var ivAvatar: NBImageView
    private var tvFirstLine: NBUIFontTextView
    private var tvFirstLineExtra1: NBUIFontTextView
    private var tvFirstLineExtra2: NBUIFontTextView
    private var ivFirstLineSuffix: NBImageView
    private var ivSecondLinePrefix: NBImageView
    private var tvSecondLine: NBUIFontTextView
    private var tvSecondLine2: NBUIFontTextView
    private var ivSecondLineSuffix: NBImageView
    private var btnFeedback: ImageView
    private var tvBadgeName: NBUIFontTextView

    /**
     * The subscribe view is public, and btnFollow wraps that same view, so callers can reach it
     * either directly or through the wrapper.
     */
    var btnSubscribe: NBUIFontTextView
    var btnFollow: SocialFollowBtnVH? = null

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_card_header, this)
        ivAvatar = view.findViewById(R.id.feedCardHeaderIvAvatar)
        tvFirstLine = view.findViewById(R.id.feedCardHeaderTvTitle)
        tvFirstLineExtra1 = view.findViewById(R.id.feedCardHeaderTvTitleExtra1)
        tvFirstLineExtra2 = view.findViewById(R.id.feedCardHeaderTvTitleExtra2)
        ivFirstLineSuffix = view.findViewById(R.id.feedCardHeaderIvTitleSuffix)
        ivSecondLinePrefix = view.findViewById(R.id.feedCardHeaderIvSubtitleExtra)
        tvSecondLine = view.findViewById(R.id.feedCardHeaderTvSubtitle)
        tvSecondLine2 = view.findViewById(R.id.feedCardHeaderTvSubtitle2)
        ivSecondLineSuffix = view.findViewById(R.id.feedCardHeaderIvSubtitleSuffix)
        btnFeedback = view.findViewById(R.id.feedCardHeaderBtnFeedback)
        tvBadgeName = view.findViewById(R.id.tvBadgeName)

        // The follow style is read from AssetReader once per view instance. Views that already
        // exist keep the style they were built with.
        val followBtnStyle = if (AssetReader.isInfeedCardFollowStyle2Enabled()) SocialFollowBtnVH.Style.INFEED_STYLE2 else SocialFollowBtnVH.Style.INFEED_REDESIGN
        btnSubscribe = view.findViewById(R.id.feedCardHeaderBtnSubscribe)
        btnFollow = SocialFollowBtnVH(btnSubscribe, followBtnStyle, true)
    }

    /**
     * Adds one "Journalist" entry per journalist, in list order, then always appends one
     * "Publisher" entry last. That entry is added even when mediaInfo is null, in which case its
     * mediaId is null. For example, two journalists produce three items.
     */
    private fun getBottomSheetDataFromHeaderData(data: FeedCardHeaderData): List<JournalistBottomSheetItem> {
        val items = mutableListOf<JournalistBottomSheetItem>()
        data.journalistInfos?.forEach { journalist ->
            items.add(JournalistBottomSheetItem(
                mediaId = journalist.media_id,
                mediaName = journalist.media_name,
                mediaIcon = journalist.media_icon,
                mediaRole = "Journalist"
            ))
        }
        items.add(JournalistBottomSheetItem(
            mediaId = data.mediaInfo?.mediaId,
            mediaName = data.mediaAccount,
            mediaIcon = data.mediaIcon,
            mediaRole = "Publisher"
        ))
        return items
    }

    /**
     * Null or empty text sets the view to GONE so it takes no space. The old text stays in the
     * view but is not shown.
     */
    private fun setTextViewText(tv: TextView, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tv.visibility = VISIBLE
            tv.text = text
        } else {
            tv.visibility = GONE
        }
    }

    fun setData(data: FeedCardHeaderData, listener: OnFeedCardHeaderViewClickListener?) {
        // true when journalist data exists
        val showRepresentedJournalists = !data.journalistInfos.isNullOrEmpty()
        // Both extra title views show only when there is more than one journalist: one journalist
        // gives false, three give true. Only their visibility and colour are set here, not their
        // text.
        val showExtra = showRepresentedJournalists && (data.journalistInfos!!.size > 1)

        // First-Line Avatar
        val avatarUrl = if (showRepresentedJournalists) data.journalistInfos!![0].media_icon else data.avatarUrl
        // In journalist mode the avatar comes from the first journalist's icon and data.avatarUrl
        // is ignored. A null or empty URL hides the avatar.
        if (!avatarUrl.isNullOrEmpty()) {
            ivAvatar.visibility = VISIBLE
            ivAvatar.loadImage(0, 0, avatarUrl)
        } else {
            ivAvatar.visibility = GONE
        }

        // First-Line Text
        tvFirstLineExtra1.visibility = if (showExtra) VISIBLE else GONE
        tvFirstLineExtra2.visibility = if (showExtra) VISIBLE else GONE
        // The badge shows only in journalist mode, where the first journalist's name replaces
        // firstLineText.
        if (showRepresentedJournalists) {
            tvBadgeName.visibility = VISIBLE
            tvFirstLine.text = data.journalistInfos!![0].media_name
        } else {
            tvBadgeName.visibility = GONE
            tvFirstLine.text = data.firstLineText
        }

        // hasRead picks one colour that is applied to all three first-line text views, so the
        // title and its extras always match.
        val titleColor = ContextCompat.getColor(context, if (data.hasRead) R.color.con_integral_title_seen else R.color.flaming_title)
        tvFirstLine.setTextColor(titleColor)
        tvFirstLineExtra1.setTextColor(titleColor)
        tvFirstLineExtra2.setTextColor(titleColor)

        // First-Line Suffix Image
        if (!TextUtils.isEmpty(data.firstLineSuffixImageUrl)) {
            // In journalist mode the first-line suffix image is drawn in the second-line suffix
            // slot and the first-line slot is hidden. The second-line suffix block below is
            // skipped in that mode so this choice is not overwritten.
            if (showRepresentedJournalists) {
                ivSecondLineSuffix.loadImage(8, data.firstLineSuffixImageUrl)
                ivSecondLineSuffix.visibility = VISIBLE
                ivFirstLineSuffix.visibility = GONE
            } else {
                ivFirstLineSuffix.visibility = VISIBLE
                ivFirstLineSuffix.loadImage(20, data.firstLineSuffixImageUrl)
            }
        } else {
            ivFirstLineSuffix.visibility = GONE
            ivSecondLineSuffix.visibility = GONE
        }

        // Second-Line Prefix Image
        if (showRepresentedJournalists) {
            ivSecondLinePrefix.loadImage(20, data.mediaIcon)
            ivSecondLinePrefix.visibility = GONE
        } else {
            when {
                !TextUtils.isEmpty(data.secondLinePrefixImageUrl) -> {
                    ivSecondLinePrefix.loadImage(20, data.secondLinePrefixImageUrl)
                    ivSecondLinePrefix.visibility = VISIBLE
                }
                // The drawable resource is used only when there is no prefix URL. Any id above
                // zero counts as set, and the image is tinted with content_medium.
                data.secondLinePrefixDrawableRes > 0 -> {
                    ivSecondLinePrefix.visibility = VISIBLE
                    ivSecondLinePrefix.setImageDrawable(ContextCompat.getDrawable(context, data.secondLinePrefixDrawableRes))
                    ivSecondLinePrefix.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.content_medium))
                }
                else -> ivSecondLinePrefix.visibility = GONE
            }
        }

        // Second-Line Suffix Image
        if (!showRepresentedJournalists) {
            if (!TextUtils.isEmpty(data.secondLineSuffixImageUrl)) {
                ivSecondLineSuffix.visibility = VISIBLE
                ivSecondLineSuffix.loadImage(20, data.secondLineSuffixImageUrl)
            } else {
                ivSecondLineSuffix.visibility = GONE
            }
        }

        // Second-Line Text
        if (showRepresentedJournalists) {
            // In journalist mode the second line shows the publisher account name and the second
            // subtitle is hidden.
            setTextViewText(tvSecondLine, data.mediaAccount)
            tvSecondLine2.visibility = GONE
        } else {
            setTextViewText(tvSecondLine, data.secondLineText)
            setTextViewText(tvSecondLine2, data.secondLine2Text)
        }

        // Feedback Button
        if (data.hideBtnFeedback) {
            btnFeedback.visibility = GONE
        } else {
            btnFeedback.visibility = VISIBLE
            // The listener may be null, in which case a tap does nothing. Each setData call
            // replaces the click handler, so only the latest listener is called.
            btnFeedback.setOnClickListener { listener?.onClickFeedback() }
        }

        // Header Click: journalist bottom sheet when journalists are present, otherwise the listener
        setOnClickListener {
            // The check runs at click time against the data captured when setData was called.
            val isRepresentedJournalistPublicationNewsfeed = !data.journalistInfos.isNullOrEmpty()
            if (isRepresentedJournalistPublicationNewsfeed) {
                showJournalistBottomSheet(data)
            } else {
                listener?.onClickHeader()
            }
        }
    }

    private fun showJournalistBottomSheet(data: FeedCardHeaderData) {
        val bottomSheetItems = getBottomSheetDataFromHeaderData(data)

        val journalistBottomSheetFragment = JournalistBottomSheetFragment(bottomSheetItems, null)
        // This requires the view's context to be an AppCompatActivity. Any other context makes the
        // cast throw when the header is tapped.
        val activity = context as AppCompatActivity
        journalistBottomSheetFragment.show(activity.supportFragmentManager, "JournalistBottomSheet")
    }
}
