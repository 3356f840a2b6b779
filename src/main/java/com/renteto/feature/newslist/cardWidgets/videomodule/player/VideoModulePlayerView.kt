package com.renteto.feature.newslist.cardWidgets.videomodule.player

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import com.renteto.R
import com.renteto.feature.video.NBPlayerView
import com.renteto.feature.video.PlayerClickListener

/**
 * The one player of a horizontal video module, moved from video item to video item. Its height
 * follows widthRatio:heightRatio; a tap on the poster goes to the module's listener.
 */
class VideoModulePlayerView : NBPlayerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.video_module_player

    /** The poster fills the item's [width]; a tap on it is told to [listener]. */
    fun setListener(width: Int, listener: VideoModulePlayerListener) {
        posterImageView?.layoutParams?.width = width
        setPlayerClickListener(object : PlayerClickListener {
            override fun onClick() {
                listener.clickPoster()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (widthRatio > 0 && heightRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = width * heightRatio / widthRatio
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
