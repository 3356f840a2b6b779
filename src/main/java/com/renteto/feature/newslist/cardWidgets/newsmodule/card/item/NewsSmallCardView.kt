/*
 * A compact news card that binds its child views once after inflation and then fills them from a
 * News item in setData. onFinishInflate must run before setData, since setData writes to the
 * lateinit views it looks up. Visibility is chosen case by case: the image, the label row with its
 * location icon, the comment and up counts with the time, and the video play icon. The title
 * colour reflects the read state kept in GlobalDataCache.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item

import com.renteto.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.infra.image.NBImageView

import app.util.TimeFormatter

class NewsSmallCardView : LinearLayout {
    lateinit var tvNewsTitle: TextView
    /**
     * Nullable and used through safe calls, so a layout without R.id.newsImage still binds and
     * setData simply skips the image.
     */
    var ivNewsImage: NBImageView? = null
    lateinit var tvComment: NBUIFontTextView
    lateinit var tvUp: NBUIFontTextView
    lateinit var ivLocIcon: ImageView
    lateinit var tvLocation: NBUIFontTextView
    lateinit var tvTime: NBUIFontTextView
    lateinit var ivPlayIcon: ImageView
    lateinit var labelLine: View

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        tvNewsTitle = findViewById(R.id.newsTitle)
        ivNewsImage = findViewById(R.id.newsImage)
        tvComment = findViewById(R.id.tv_comment)
        // The setter takes pixels, so this gap does not scale with screen density.
        tvComment.compoundDrawablePadding = 8
        tvUp = findViewById(R.id.tv_up)
        tvUp.compoundDrawablePadding = 8
        tvLocation = findViewById(R.id.tv_location)
        tvTime = findViewById(R.id.tv_time)
        ivPlayIcon = findViewById(R.id.ic_play)
        ivLocIcon = findViewById(R.id.loc_icon)
        labelLine = findViewById(R.id.label_line)
    }

    fun setData(news: News) {
        tvNewsTitle.text = news.title
        // A null or empty image URL collapses the image view, letting the text take the full
        // width.
        if (news.image == null || news.image.isEmpty()) {
            ivNewsImage?.visibility = GONE
        } else {
            ivNewsImage?.loadImage(3, news.image)
            ivNewsImage?.visibility = VISIBLE
        }
        var label = news.label
        // Null is folded into the empty string so the single isEmpty check below covers both
        // cases.
        if (label == null || label.isEmpty())
            label = ""
        if (label.isEmpty()) {
            labelLine.visibility = GONE
        } else {
            labelLine.visibility = VISIBLE
            // The location icon is decided only when a label exists; with no label the whole label
            // line is already gone.
            if (news.isLocalNews) {
                ivLocIcon.visibility = VISIBLE
            } else {
                ivLocIcon.visibility = GONE
            }
            tvLocation.text = label
        }
        // The counters are hidden only when both are below 1, so a card with 0 comments and 3 ups
        // shows both views, including the "0".
        if (news.commentCount < 1 && news.up < 1) {
            tvComment.visibility = GONE
            tvUp.visibility = GONE
        } else {
            tvComment.visibility = VISIBLE
            tvUp.visibility = VISIBLE
            tvComment.text = news.commentCount.toString()
            tvUp.text = news.up.toString()
            tvTime.text = TimeFormatter.format(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
        }
        // Titles of items already opened are drawn in the near_read colour instead of white, so
        // the read state shows on every rebind.
        if (GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)) {
            tvNewsTitle.setTextColor(resources.getColor(R.color.near_read, context.theme))
        } else {
            tvNewsTitle.setTextColor(resources.getColor(R.color.white, context.theme))
        }
        if (news.contentType == News.ContentType.NATIVE_VIDEO) {
            ivPlayIcon.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between video and non-video cards.
            ivPlayIcon.visibility = INVISIBLE
        }
    }
}
