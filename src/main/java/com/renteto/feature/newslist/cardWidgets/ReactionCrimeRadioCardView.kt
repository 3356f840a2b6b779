/*
 * Binds a news item whose card is a CrimeRadioCard into a feed card showing the author, label,
 * publish time, audio source, title, image, crime category, audio duration and like, dislike and
 * reply controls. showItemData runs the base binding first, attaches click listeners that report
 * an audio click and forward to mListener, and then fills the views from the item and its
 * crimeRadioInfo. It ends by calling updateOperationArea, which sets the reply text, redraws the
 * like and dislike icons from GlobalDataCache and attaches the vote listeners. showThumb redraws
 * the up count and the icons whenever the base class reports new vote counts.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import androidx.core.content.ContextCompat
import debounce.ClickDebounce
import app.misc.ServerConfig
import app.util.TextFormatUtils
import app.util.TimeFormatter
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CrimeRadioCard
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView

class ReactionCrimeRadioCardView : NewsBaseCardView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each child view is looked up by id on first use and the result is reused for later binds.
     */
    private val avatarIv: NBImageView by lazy { findViewById(R.id.avatar_view) }
    private val nicknameTv: TextView by lazy { findViewById(R.id.tvUserName) }
    private val locationTv: TextView by lazy { findViewById(R.id.location) }
    private val contentTv: ExpandableTextView by lazy { findViewById(R.id.tvContent) }
    private val crimeType: TextView by lazy { findViewById(R.id.crime_type) }
    private val tvTime: TextView by lazy { findViewById(R.id.tvTime) }
    private val tvLocation: TextView by lazy { findViewById(R.id.tv_location) }
    private val duration: TextView by lazy { findViewById(R.id.duration) }
    private val mediaName1Tv: TextView by lazy { findViewById(R.id.mediaName1) }
    private val imgLike: ImageView by lazy { findViewById(R.id.imgLike) }
    private val btnLike: ViewGroup by lazy { findViewById(R.id.btnLike) }
    private val imgDislike: ImageView by lazy { findViewById(R.id.imgDislike) }
    private val btnDislike: ViewGroup by lazy { findViewById(R.id.btnDislike) }
    private val btnReply: TextView by lazy { findViewById(R.id.btnReply) }
    private val vpImageArea: RelativeLayout by lazy { findViewById(R.id.vp_image_area)}


    private var channelId: String? = null
    private var channelName: String? = null

    /**
     * Takes the first non-empty source among mediaInfo.icon, favicon_id and mediaIcon, and returns
     * null when all are empty. A favicon_id that starts with "http" is used as it is; any other
     * value is appended to the static base URL under "fav/", so "abc.png" becomes staticUrl +
     * "fav/abc.png".
     */
    private fun getAvatarUrl(mNewsItem: News): String? {
        val authorAvatarUrl: String? = if (!TextUtils.isEmpty(mNewsItem.mediaInfo?.icon)) {
            mNewsItem.mediaInfo?.icon
        } else if (!TextUtils.isEmpty(mNewsItem.favicon_id)) {
            if (mNewsItem.favicon_id.startsWith("http")) {
                mNewsItem.favicon_id
            } else {
                (ServerConfig.getInstance().staticUrl + "fav/" + mNewsItem.favicon_id)
            }
        } else if (mNewsItem.mediaIcon != null && mNewsItem.mediaIcon.isNotEmpty()) {
            mNewsItem.mediaIcon
        } else {
            null
        }
        return authorAvatarUrl
    }

    /**
     * CRIME_RADIO items show the crime_radio string resource; any other type shows the item's
     * source, which may be null.
     */
    private fun getFirstLineText(mNewsItem: News, context: Context): String? {
        return if (mNewsItem.contentType == News.ContentType.CRIME_RADIO) context.getString(R.string.crime_radio) else mNewsItem.source;
    }

    /**
     * Stores the values for the card; showItemData does not read them.
     */
    fun setChannelInfo(channelId: String?, channelName: String?) {
        this.channelId = channelId
        this.channelName = channelName
    }

    override fun showItemData() {
        super.showItemData()

        // The content view gets the same handler as the whole card, so a tap on the text also
        // reports the click and opens the item.
        setOnClickListener {
            AudioPodcastEventTracker.reportClickAudio(mNewsItem)
            mListener?.onNewsClick(mNewsItem, position)
        }
        contentTv.setOnClickListener{
            AudioPodcastEventTracker.reportClickAudio(mNewsItem)
            mListener?.onNewsClick(mNewsItem, position)

        }
        val news = mNewsItem
        mNewsItem = news
        val card = news.card
        // A card of any other type ends the bind here, after the listeners are set, so the
        // remaining views keep whatever they showed before.
        val crimeRadio: CrimeRadioCard? = card as? CrimeRadioCard
        if (crimeRadio == null) return

        // When uniqueJournalist is present it supplies both the icon and the name; otherwise the
        // avatar and the name come from the fallbacks above.
        val authorAvatarUrl =
            if (news.uniqueJournalist != null) news.uniqueJournalist.icon else getAvatarUrl(news)
        val authorName =
            if (news.uniqueJournalist != null) news.uniqueJournalist.name else getFirstLineText(news, context)

        nicknameTv.text = authorName;
        avatarIv.loadImage(authorAvatarUrl);
        val labelText = mNewsItem.label
        // The label and time views are shown when their text is non-empty and hidden otherwise.
        if (labelText?.isNotEmpty() == true) {
            locationTv.text = labelText
            locationTv.visibility = View.VISIBLE
        } else {
            locationTv.visibility = View.GONE
        }

        // The CARD style of formatDate may give null or empty text, and then the time view is
        // hidden.
        val pubDateText = TimeFormatter.formatDate(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
        if (pubDateText?.isNotEmpty() == true) {
            tvTime.text = pubDateText
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }

        val source = crimeRadio.crimeRadioInfo?.audioSource
        if (source?.isNotEmpty() == true) {
            // The "From: " prefix is hard-coded, not a string resource. The view is shown when
            // there is a source and hidden otherwise.
            mediaName1Tv.text = "From: $source"
            mediaName1Tv.visibility = View.VISIBLE
        } else {
            mediaName1Tv.visibility = View.GONE
        }


        contentTv.setText(mNewsItem.title)
        InfeedCardPicVH.showSingleImage(vpImageArea, mNewsItem.image, 0, 0)
        // A null category sets empty text, and the view stays visible.
        crimeType.text = crimeRadio.crimeRadioInfo?.category
        // tvLocation gets the same label as locationTv, but its visibility is never changed, so it
        // stays visible even when the label is empty.
        tvLocation.text = labelText
        // A missing audioDuration gives 0, so formatTime still receives a number.
        duration.text = TimeFormatter.formatTime((crimeRadio.crimeRadioInfo?.audioDuration)?.toInt() ?: 0)
        // Runs last, because it reads the comment count and the doc id of the item that was just
        // bound.
        updateOperationArea()
    }


    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)

        // Skipped when there is no up-count view. A positive count is shortened by
        // formatLongCount, and zero or a negative count shows the up_count_default string.
        upCountView?.let {
            val countText = if (upCount > 0) {
                (TextFormatUtils.formatLongCount(upCount.toLong()))
            } else {
                context.getString(R.string.up_count_default)
            }
            it.text = countText
        }
        // The icons are redrawn here too, so they match the vote that caused the count change.
        updateLikeAndDislikeUi()
    }
    /**
     * The icon state comes from GlobalDataCache, keyed by docid, and not from the counts. A voted
     * state shows the filled icon with an accent tint for like or a red tint for dislike, and the
     * unvoted state shows the outlined icon in grey.
     */
    private fun updateLikeAndDislikeUi() {
        if (GlobalDataCache.getInstance().isDocUped(mNewsItem.docid)) {
            imgLike.setImageResource(R.drawable.ic_like_filled_24)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_accented))
        } else {
            imgLike.setImageResource(R.drawable.ic_like_outlined_24)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_grey))
        }
        if (GlobalDataCache.getInstance().isDocDowned(mNewsItem.docid)) {
            imgDislike.setImageResource(R.drawable.ic_dislike_filled_24)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
        } else {
            imgDislike.setImageResource(R.drawable.ic_dislike_outlined_24)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_grey))
        }
    }

    private fun updateOperationArea() {
        val cmtCount = mNewsItem.commentCount
        // A positive comment count is formatted as a number. Otherwise the text is a single space
        // while ClickDebounce reports a debounced state, and the public_comment label when it does
        // not.
        val textRes = if (cmtCount > 0) {
            TextFormatUtils.formatCount(cmtCount)
        } else {
            if (ClickDebounce.isDebounced()) " " else context.getText(R.string.public_comment)
        }
        btnReply.text = textRes
        updateLikeAndDislikeUi()
        // The listeners read mNewsItem when tapped, so they act on the item bound at that moment;
        // the card view itself is passed along with it.
        btnLike.setOnClickListener { mListener?.onUp(mNewsItem, this) }
        btnDislike.setOnClickListener { mListener?.onDown(mNewsItem, this) }
    }
}
