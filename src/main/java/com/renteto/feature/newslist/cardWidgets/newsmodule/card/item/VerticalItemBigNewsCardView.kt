/*
 * Binds a News item into a vertical big card built on the small news card, choosing between a row
 * of two pictures, one main image or no image. onFinishInflate must run before setData, because it
 * assigns the lateinit picture fields that setData reads. setData then fills the title, the source
 * icon, the feedback listeners, the time and label footer, the read-state title colour and the
 * creator badge. It sets up the emoji area last.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item

import app.work3.DisplayUtils
import app.misc.ServerConfig
import app.util.TimeFormatter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsDisplayType
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager

class VerticalItemBigNewsCardView : VerticalItemSmallNewsCardView {

    lateinit var picture: NBImageView
    lateinit var picture2: NBImageView
    lateinit var vpImageArea: View
    
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    public override fun hideDividerIfNeeded(isHide: Boolean) {
        divider.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        picture = findViewById(R.id.infeed_container)
        picture2 = findViewById(R.id.picture2)
        vpImageArea = findViewById(R.id.vp_image_area)
    }

    override fun setData(news: News, listener: View.OnClickListener) {
        tvNewsTitle.text = news.title

        val imageUrls = news.imageUrls
        // The two-picture row needs the small-card type and at least two URLs. Only indexes 0 and
        // 1 are shown, so three URLs still show two pictures.
        if (news.displayType == NewsDisplayType.TYPE_SMALL_CARD && imageUrls != null && imageUrls.size > 1) {
            vpImageArea.visibility = View.VISIBLE
            ivNewsImage?.visibility = View.GONE
            // Half of the screen width left after 32 dp, using integer division. If dpToPx(32)
            // gives 96 on a 1080 px screen, each picture gets (1080 - 96) / 2 = 492 px.
            val pictureWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32)) / 2
            val pictureHeight = DisplayUtils.dpToPx(211)

            // Only the height is changed on the layout params. The computed width is passed to
            // loadImage as the requested size.
            val resetParams = fun(nbImageView: NBImageView) {
                val params = nbImageView.layoutParams
                params.height = pictureHeight
                nbImageView.layoutParams = params
            }

            resetParams(picture)
            picture.loadImage(pictureWidth, pictureHeight, news.imageUrls[0])
            picture.visibility = View.VISIBLE

            resetParams(picture2)
            picture2.loadImage(pictureWidth, pictureHeight, news.imageUrls[1])
            picture2.visibility = View.VISIBLE

        } else {
            // This branch also covers big-card types that have many URLs, and small cards with
            // zero or one URL.
            if (!news.image.isNullOrEmpty()) {
                if (news.displayType == NewsDisplayType.TYPE_SMALL_CARD) {
                    // single image is loaded with a blurred background
                    ivNewsImage?.loadImageWithExtraParams(news.image, "blurbg=50")
                } else {
                    ivNewsImage?.loadImage(1, news.image)
                }
                ivNewsImage?.visibility = View.VISIBLE
                // Every branch sets the visibility of both image views, so the image state from an
                // earlier setData call never stays on screen.
                vpImageArea.visibility = View.GONE
            } else {
                ivNewsImage?.visibility = View.GONE
                vpImageArea.visibility = View.GONE
            }
        }

        // A favicon id takes priority over the media icon. A missing or empty result, including a
        // null mediaInfo.icon, hides the avatar.
        val iconUrl = when {
            !news.favicon_id.isNullOrEmpty() -> "${ServerConfig.getInstance().staticUrl}fav/${news.favicon_id}"
            news.mediaInfo != null -> news.mediaInfo?.icon
            else -> ""
        }
        if (iconUrl.isNullOrEmpty()) {
            ivAvatar.visibility = View.GONE
        } else {
            ivAvatar.visibility = View.VISIBLE
            ivAvatar.loadImage(17, iconUrl)
        }

        // Both feedback views share the caller's listener. The safe call skips whichever view is
        // null.
        ivFeedback2?.run {
            setOnClickListener(listener)
        }

        ivFeedback3?.run {
            setOnClickListener(listener)
        }

        val time = TimeFormatter.formatTime(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
        tvSource.text = news.source
        // The first time view is always hidden, and the formatted time goes to tvTime2. For
        // example, label "Local" and time "2h" give "Local" and "  •  2h".
        tvTime.visibility = View.GONE
        tvTime2.text = if (time.isNullOrEmpty()) {  //时间为空时，则显示空文本
            ""
        } else {
            //有label的情况则在时间前加 "  •  "
            if (!TextUtils.isEmpty(news.label)) "  •  $time" else time
        }

        //真实label处理
        tvSource2.text = news.label
        //有label且为local news时，显示footer 上的定位符
        if (!news.label.isNullOrEmpty() && news.isLocalNews) {
            ivLocation2.visibility = View.VISIBLE
        } else {
            ivLocation2.visibility = View.GONE
        }

        //判断此卡片是否已读
        val isRead = GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)
        // The title colour depends on whether the docid is already in the global read cache.
        if (isRead) {
            tvNewsTitle.setTextColor(resources.getColor(2131100283))
        } else {
            tvNewsTitle.setTextColor(resources.getColor(2131101026))
        }

        // The badge shows only when mediaInfo exists, its owner is a creator and the badge list is
        // non-empty. The first badge's fifth and sixth components give the light and dark URLs,
        // and theme mode 2 picks the dark one.
        ivCertificationBadge.run {
            news.mediaInfo?.run {
                val badges = certificatedBadges
                if (isCreator && !badges.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    val badge = badges[0]
                    val (_, _, _, _, urlLight, urlDark) = badge
                    val url = if (ThemeManager.currentThemeMode == 2) {
                        urlDark
                    } else {
                        urlLight
                    }
                    loadImage(20, url)
                } else {
                    visibility = View.GONE
                }
            } ?: run {
                visibility = View.GONE
            }
        }

        // The emoji area is set up after all other fields are bound.
        initEmojiAreaIfNeeded(news)
    }
}
