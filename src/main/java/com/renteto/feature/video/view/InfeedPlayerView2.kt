/*
 * A variant of the in-feed preview player with its own layout that also shows the video's title in
 * a bottom text view.
 */
package com.renteto.feature.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.renteto.R
import com.renteto.feature.video.VideoDataSource

class InfeedPlayerView2 : InfeedPlayerView {
    var bottomTitleTv: TextView? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.video_infeed_preview_player_2

    override fun init(context: Context?) {
        super.init(context)
        bottomTitleTv = findViewById(R.id.bottomTitleTv)
    }

    /**
     * The title is written after the base setup, and a null data source sets null text.
     */
    override fun setUp(dataSource: VideoDataSource?, screen: Int) {
        super.setUp(dataSource, screen)
        bottomTitleTv?.text = dataSource?.title
    }
}
