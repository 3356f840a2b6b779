/*
 * Binds a news item as a small video card showing a thumbnail with a duration overlay, a fixed
 * official-channel label and a title limited to three lines. initView looks up the child views
 * into lateinit fields, so it has to run before showItemData. The duration comes from a
 * VideoNativeCard and is 0 for any other card type.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.util.TextFormatUtils
import com.renteto.data.card.VideoNativeCard
import com.renteto.infra.image.NBImageView

class SmallVideoCardView : NewsBaseCardView {
    private lateinit var vpImageArea: View
    private lateinit var picture: NBImageView
    private lateinit var duration: TextView
    private lateinit var txtChannel: TextView

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun initView() {
        super.initView()
        vpImageArea = findViewById(R.id.vp_image_area)
        picture = findViewById(R.id.picture)
        duration = findViewById(R.id.duration)
        txtChannel = findViewById(R.id.txtChannel)
        // The title view is stored in the base class field tvTitle, so showItemData can limit its
        // line count.
        tvTitle = findViewById(R.id.tvTitle)
    }

    override fun showItemData() {
        super.showItemData()
        val videoDuration: Long = if (mNewsItem.card is VideoNativeCard) {
            (mNewsItem.card as VideoNativeCard).duration
        } else {
            0
        }
        val url = mNewsItem?.image
        // A null or empty image URL hides the whole image area, and the duration text is then left
        // unchanged.
        if (url.isNullOrEmpty()) {
            vpImageArea.visibility = View.GONE
        } else {
            picture.loadImage(22, url)
            duration.text = TextFormatUtils.formatDuration(videoDuration)
            vpImageArea.visibility = View.VISIBLE
        }
        // The channel label is always the channel_official string, whatever the item's source is.
        txtChannel.setText(R.string.channel_official)
        txtChannel.visibility = View.VISIBLE
        tvTitle?.maxLines = 3
    }
}
