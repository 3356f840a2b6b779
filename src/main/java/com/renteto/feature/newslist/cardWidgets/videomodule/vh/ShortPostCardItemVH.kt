/*
 * Binds a user short-post card (avatar, name, description, text or image strip, location and time)
 * into a fixed 285×300 dp container. setData leaves at once unless the item's card is a
 * UGCShortPostCard. It then sets per-position margins and wires the click listeners. With no
 * images it trims the text to fit a height limit; otherwise it shows an image pager. Taps on the
 * card and on images both go to onClickShortPost, avatar and name taps open the media profile, and
 * the feedback button goes through a lazily built NewsHelper action listener.
 */
package com.renteto.feature.newslist.cardWidgets.videomodule.vh

import com.renteto.R
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.video.VideoUtils
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import feed.adapter.BaseViewHolder

class ShortPostCardItemVH(
    itemView: View,
    itemWidth: Int,
    private val itemClickListener: OnVideoModuleItemClickListener?
) : BaseViewHolder(itemView) {

    private var rootLayout: FrameLayout = findViewById(R.id.short_post_card_container)
    private val ivAvatar: NBImageView = findViewById(R.id.article_avatar)
    private val tvUserName: TextView = findViewById(R.id.article_username)
    private val tvUserDesc: TextView = findViewById(R.id.user_desc)
    private val btnFeedback: ImageView = findViewById(R.id.btn_last_article_feedback)
    private val tvPostContent: TextView = findViewById(R.id.post_content)
    private val rvImages: RecyclerView = findViewById(R.id.multi_images_rv)
    private val tvLocationAddr: TextView = findViewById(R.id.location_address_tv)
    private val ivLocation: ImageView = findViewById(R.id.location_icon_iv)

    /**
     * Built on first use; it is null when no activity can be found from the item view's context,
     * and then tapping the feedback button does nothing.
     */
    private val newsActionListener by lazy {
        VideoUtils.scanForActivity(itemView.context)?.let { activity ->
            object : OnNewsActionListener by NewsHelper(activity, null, null, true) {}
        }
    }

    init {
        val lp = rootLayout.layoutParams
        lp.width = DisplayUtils.dpToPx(285)
        lp.height = DisplayUtils.dpToPx(300)
        rootLayout.layoutParams = lp
    }

    fun setData(item: News?, position: Int, size: Int) {
        val card = item?.card as? UGCShortPostCard ?: return

        // With horizontalPadding = 8 dp, position 0 gets a 16 dp start margin and others get 8 dp;
        // only the last position gets a 16 dp end margin, others 0.
        rootLayout.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.apply {
                val horizontalPadding = DisplayUtils.dpToPx(8)
                marginStart = if (position == 0) horizontalPadding * 2 else horizontalPadding
                marginEnd = if (position == size - 1) horizontalPadding * 2 else 0
            }
        }

        rootLayout.setOnClickListener {
            itemClickListener?.onClickShortPost(item, position)
        }
        ivAvatar.loadImage(4, card.mediaIcon)
        tvUserName.text = card.mediaAccount
        tvUserDesc.text = card.mediaDesc
        // The description view is hidden when the description is null or empty, so an empty row
        // does not take up space.
        tvUserDesc.isGone = TextUtils.isEmpty(card.mediaDesc)
        ivAvatar.setOnClickListener {
            context.startActivity(IntentBuilder.buildUnifiedMediaProfile(card.mediaId, card.mediaAccount, card.mediaIcon, null))
        }
        tvUserName.setOnClickListener {
            context.startActivity(IntentBuilder.buildUnifiedMediaProfile(card.mediaId, card.mediaAccount, card.mediaIcon, null))
        }
        btnFeedback.setOnClickListener {
            newsActionListener?.onDislike(null, item)
        }
        tvPostContent.text = card.content
        setLocationText(item, card)
        // Posts already marked read in the global cache are drawn in the disabled text colour.
        // Both branches of setHasRead set the colour, so a recycled holder never keeps the
        // previous item's colour.
        setHasRead(GlobalDataCache.getInstance().isDocAlreadyRead(item.docid))
        // Resets any limit left by an earlier bind before measuring, so the line count reflects
        // the full text.
        tvPostContent.maxLines = Integer.MAX_VALUE
        if (card.imageList.isEmpty()) {
            rvImages.isGone = true
            tvPostContent.isVisible = true

            // Measuring with the container width as an upper bound and an unbounded height lays
            // out every line, so the layout's line positions can be checked against the limit.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(rootLayout.layoutParams.width, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val postContentMaxHeight = DisplayUtils.dpToPx(208)
            tvPostContent.measure(widthMeasureSpec, heightMeasureSpec)
            // Cut the text before the first line that ends below the maximum height
            val max = (0 until tvPostContent.lineCount).indexOfFirst {
                tvPostContent.layout.getLineBottom(it) > postContentMaxHeight
            }
            if (max > -1) {
                tvPostContent.maxLines = max
            }
        } else {
            rvImages.isVisible = true

            // The image adapter's tap callback opens the same short post as a tap on the card
            // itself.
            val contentFeedAdapter = ImageViewPagerAdapter(card.imageList, card.sourceUrl) {
                itemClickListener?.onClickShortPost(item, position)
            }
            contentFeedAdapter.setViewType(3)

            rvImages.adapter = contentFeedAdapter
            tvPostContent.isVisible = false
        }
    }

    private fun setHasRead(hasRead: Boolean) {
        if (hasRead) {
            val disableTextColorPrimary = context.getColor(R.color.disable_text_color_primary)
            tvPostContent.setTextColor(disableTextColorPrimary)
            tvUserName.setTextColor(disableTextColorPrimary)
        } else {
            tvPostContent.setTextColor(context.getColor(R.color.text_color_primary))
            tvUserName.setTextColor(context.getColor(R.color.text_color_primary))
        }
    }

    /**
     * Sets up the location row for four cases. Location and date gives "location  •  formatted
     * time" with the icon; location alone gives the location with the icon; date alone gives the
     * formatted time without the icon. With neither, the whole row is hidden.
     */
    private fun setLocationText(
        news: News?,
        card: UGCShortPostCard
    ) {
        tvLocationAddr.isVisible = true
        if (!news?.mp_location.isNullOrBlank()) {
            ivLocation.isVisible = true
            val cardDate = card.date
            if (!cardDate.isNullOrBlank()) {
                tvLocationAddr.text = "${news?.mp_location}  \u2022  ${
                    VideoUtils.formatTime(
                        cardDate,
                        context
                    )
                }"
            } else {
                tvLocationAddr.text = news?.mp_location.toString()
            }
        } else {
            ivLocation.isGone = true
            val cardDate = card.date
            if (!cardDate.isNullOrBlank()) {
                tvLocationAddr.text = VideoUtils.formatTime(cardDate, context)
                ivLocation.isGone = true
            } else {
                tvLocationAddr.isVisible = false
            }
        }
    }
}
