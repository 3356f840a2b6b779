package com.renteto.common.trackevent.bean

import java.io.Serializable

/**
 * How the article's content was read in its WebView: how long, how far down (heights in pixels)
 * and whether the page had and used "read more". calculatedProgress is the share of the content
 * scrolled through.
 */
class WebContentParams : Serializable {
    @JvmField var stayTime: Long = 0
    @JvmField var initHeight: Float = 0f
    @JvmField var quiteHeight: Int = 0
    @JvmField var maxScrollHeight: Int = 0
    @JvmField var hasReadMore: Boolean = false
    @JvmField var isReadMore: Boolean = false
    @JvmField var isUseCache: Boolean = false
    @JvmField var isLoadSuccess: Boolean = false

    fun calculatedProgress(): Double =
        if (quiteHeight > 0) minOf(1.0, maxScrollHeight.toDouble() / quiteHeight) else 0.0
}
