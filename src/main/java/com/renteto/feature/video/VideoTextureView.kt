/*
 * A TextureView that sizes itself to a video's aspect ratio inside its parent. setVideoSize stores
 * the video dimensions, picks a displayType and requests layout. onMeasure then fits that ratio
 * into the measure specs and, for display types 1, 2 and 3, resizes against the parent's measured
 * size, swapping axes when the view is rotated by 90 or 270 degrees. setRotation also requests
 * layout, because the measured size depends on rotation, and onSizeChanged passes the final size
 * to an optional SizeChanged listener.
 */
package com.renteto.feature.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import app.focus.AssetReader

class VideoTextureView : TextureView {
    /**
     * Chooses how onMeasure sizes the view. 0 only fits the aspect ratio to the specs, 1 swaps in
     * a height that matches the parent's ratio, 2 scales up to cover the parent, and 3 uses the
     * raw video size; any other value behaves like 0.
     */
    var displayType = 0
    val TAG = "ResizeTextureView"

    /**
     * 为 true 时 [getDisplayType] 固定返回 0，即不做自适应
     */
    var forceFitCenter = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Video dimensions from setVideoSize; while either is 0, onMeasure skips all aspect and parent
     * logic and falls back to getDefaultSize.
     */
    var mCurrentVideoWidth = 0
    var mCurrentVideoHeight = 0

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Rotation is truncated to whole degrees, so only exactly 90 or 270 trigger the axis swaps
        // below.
        val rotate = rotation.toInt()
        var width = mCurrentVideoWidth
        var height = mCurrentVideoHeight
        // The parent's measured size is 0 until the parent has been measured, and in that case the
        // display-type adjustments are skipped for this pass.
        val pHeight = (parent as View).measuredHeight
        val pWidth = (parent as View).measuredWidth
        if (pWidth != 0 && pHeight != 0 && width != 0 && height != 0) {
            if (displayType == 1) {

                var parentWidth = pWidth
                var parentHeight = pHeight
                if (rotate == 90 || rotate == 270) {
                    // 需要适配旋转 90 度的效果
                    val temp = pWidth
                    pHeight.also { parentWidth = it }
                    temp.also { parentHeight = it }
                }
                // Type 1 keeps the video width and derives the height from the parent's ratio. For
                // example, width 1080 with a 1080x2340 parent gives height 1080*2340/1080 = 2340,
                // so the fitting below produces the parent's shape instead of the video's.
                height = width * parentHeight / parentWidth
            }
        }
        @Suppress("NAME_SHADOWING") var widthMeasureSpec = widthMeasureSpec
        @Suppress("NAME_SHADOWING") var heightMeasureSpec = heightMeasureSpec
        // After a quarter turn the view's own width lies along the parent's height, so the specs
        // are swapped to measure in the unrotated frame.
        if (rotate == 90 || rotate == 270) {
            // 需要适配旋转 90 度的效果
            val temp = widthMeasureSpec
            widthMeasureSpec = heightMeasureSpec
            heightMeasureSpec = temp
        }
        var widthSize = getDefaultSize(width, widthMeasureSpec)
        var heightSize = getDefaultSize(height, heightMeasureSpec)
        if (width > 0 && height > 0) {
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            heightSize = MeasureSpec.getSize(heightMeasureSpec)

            when {
                // When both sides are fixed, the video is letterboxed by shrinking whichever side
                // is too large, comparing ratios by cross-multiplying. For example, a 1920x1080
                // video in an exact 1080x1080 spec gives 1920*1080 > 1080*1080, so heightSize
                // becomes 1080*1080/1920 = 607 by integer division.
                widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY -> {
                    // the size is fixed
                    // for compatibility, we adjust size based on aspect ratio
                    if (width * heightSize < widthSize * height) {
                        widthSize = width * heightSize / height
                    } else if (width * heightSize > widthSize * height) {
                        heightSize = widthSize * height / width
                    }
                }

                widthSpecMode == MeasureSpec.EXACTLY -> {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    val adjustedHeight = widthSize * height / width
                    // Under AT_MOST the derived height may not exceed the limit, so the width
                    // shrinks instead to keep the ratio.
                    if (heightSpecMode == MeasureSpec.AT_MOST && adjustedHeight > heightSize) {
                        // couldn't match aspect ratio within the constraints
                        widthSize = heightSize * width / height
                    } else {
                        heightSize = adjustedHeight
                    }
                }

                heightSpecMode == MeasureSpec.EXACTLY -> {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    val adjustedWidth = heightSize * width / height
                    if (widthSpecMode == MeasureSpec.AT_MOST && adjustedWidth > widthSize) {
                        // couldn't match aspect ratio within the constraints
                        heightSize = widthSize * height / width
                    } else {
                        widthSize = adjustedWidth
                    }
                }

                else -> {
                    // neither the width nor the height are fixed, try to use actual video size
                    val adjustedWidth: Int
                    // When neither side is fixed, sizing starts from the video's own size. It
                    // scales down to the height limit first and then to the width limit, and only
                    // when those limits are AT_MOST caps.
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSize) {
                        // too tall, decrease both width and height
                        adjustedWidth = heightSize * width / height
                    } else {
                        adjustedWidth = width
                        heightSize = height
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && adjustedWidth > widthSize) {
                        // too wide, decrease both width and height
                        heightSize = widthSize * height / width
                    } else {
                        widthSize = adjustedWidth
                    }
                }
            }
        }
        // These results are overridden below for display types 2 and 3, while other types keep the
        // fitted size.
        var vWidth = widthSize
        var vHeight = heightSize
        if (pWidth != 0 && pHeight != 0 && width != 0 && height != 0) {
            when (displayType) {
                // Type 3 ignores the specs entirely, so the view may end up larger or smaller than
                // the parent.
                3 -> {
                    // 直接使用视频本身的尺寸
                    vWidth = width
                    vHeight = height
                }

                2 -> {
                    var parentWidth = pWidth
                    var parentHeight = pHeight
                    if (rotate == 90 || rotate == 270) {
                        // 需要适配旋转 90 度的效果
                        val temp = pWidth
                        pHeight.also { parentWidth = it }
                        temp.also { parentHeight = it }
                    }
                    val parentRatio = parentHeight / parentWidth.toDouble()
                    val videoRatio = height / width.toDouble()
                    // Type 2 covers the parent: the side that would fall short takes the parent's
                    // size, and the other side is scaled from the fitted size, so the view
                    // overflows on one axis. For example, a 1080x2400 video in an exact 1080x1920
                    // parent first fits to 864x1920. Its ratio of 2.22 exceeds 1.78, so vWidth =
                    // 1080 and vHeight = 1080/864*1920 = 2400.
                    if (videoRatio > parentRatio) {
                        vWidth = parentWidth
                        vHeight = (vWidth.toDouble() / widthSize * heightSize).toInt()
                    } else if (videoRatio < parentRatio) {
                        vHeight = parentHeight
                        vWidth = (vHeight.toDouble() / heightSize * widthSize).toInt()
                    } else {
                        vWidth = widthSize
                        vHeight = heightSize
                    }
                }
            }
        }
        setMeasuredDimension(vWidth, vHeight)
    }

    /**
     * Optional listener, told the new width and height on every size change.
     */
    var sizeChanged: SizeChanged? = null

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChanged?.onSizeChanged(w, h)
    }

    override fun setRotation(rotation: Float) {
        // Layout is requested only on a real change, because onMeasure reads the rotation to
        // decide the axis swap.
        if (rotation != getRotation()) {
            super.setRotation(rotation)
            requestLayout()
        }
    }

    fun setVideoSize(
        currentVideoWidth: Int,
        currentVideoHeight: Int
    ) {
        // Passing the same dimensions again neither recomputes displayType nor triggers layout.
        if (mCurrentVideoWidth != currentVideoWidth || mCurrentVideoHeight != currentVideoHeight) {
            mCurrentVideoWidth = currentVideoWidth
            mCurrentVideoHeight = currentVideoHeight
            // When automatic mode is off, every video gets the same fixed type from AbsPlayerView
            // and forceFitCenter is not consulted.
            displayType = if (AssetReader.isAutoDisplayTypeEnabled()) {
                getDisplayType(
                    currentVideoWidth.toFloat(),
                    currentVideoHeight.toFloat(),
                    forceFitCenter
                )
            } else {
                AbsPlayerView.VIDEO_IMAGE_DISPLAY_TYPE
            }
            requestLayout()
        }
    }

    interface SizeChanged {
        fun onSizeChanged(
            width: Int,
            height: Int
        )
    }

    companion object {
        /**
         * Returns only 0 or 2. A 1080x2400 portrait video has ratio 2.22 and gets 2, while a
         * 1920x1080 landscape video (0.5625) gets 0. Because there is no JvmOverloads, Java
         * callers must pass all three arguments.
         */
        @JvmStatic
        fun getDisplayType(
            width: Float,
            height: Float,
            forceFitCenter: Boolean = false
        ): Int {
            if (forceFitCenter) {
                return 0
            }
            // 1.7777778f is the 16:9 aspect ratio
            return if ((height / width).compareTo(1.7777778f) >= 0) {
                2
            } else {
                0
            }
        }
    }
}
