/*
 * Plays a burst of like icons on this overlay layout. Each anim call adds five 24dp ImageViews
 * near the tapped view and moves them along paths while they fade and scale. The first view rises
 * straight up, and the other four follow quadratic curves built from the offset rows in mPaths,
 * scaled by screen density and two random factors. One AnimatorSet runs the path animator together
 * with the alpha and scale animators for 1400 ms, then removes the five views. anim must set
 * mStartX, mStartY and mClickCount before the path builders read them.
 */
package com.renteto.feature.widgets.anim.thumbup

import com.renteto.R
import app.work3.DisplayUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.random.Random

class ThumbUpAnimView : RelativeLayout {
    /**
     * Reusable output buffers for PathMeasure.getPosTan, allocated in init; only the position is
     * read back.
     */
    private var mCurrentPosition: FloatArray? = null
    private var mCurrentTan: FloatArray? = null
    private val mInterpolatorList = arrayOfNulls<Interpolator>(1)
    /**
     * Start point in this layout's coordinates; it stays -1 until anim sets it.
     */
    private var mStartX: Float = -1f
    private var mStartY: Float = -1f
    /**
     * Counts consecutive held taps: anim resets it to 0 when isHold is false before incrementing,
     * so a plain tap gives 1.
     */
    private var mClickCount: Int = 0
    /**
     * Multiplier for every path offset; init replaces the default with density * 2, for example 6
     * on a density-3 screen.
     */
    private var mPathScale: Float = 2f
    /**
     * Each row holds the quadTo control point (x, y) and then the end point (x, y), in unscaled
     * units relative to the start.
     */
    private val mPathGroup1 = arrayOf(
        arrayOf(-45, -72, -116, -39),
        arrayOf(12, -71, -70, -73),
        arrayOf(11, -93, 73, -106),
        arrayOf(43, -82, 102, -32)
    )
    private val mPathGroup2 = arrayOf(
        arrayOf(-45, -72, -116, -39),
        arrayOf(12, -71, -70, -73),
        arrayOf(11, -93, 73, -106),
        arrayOf(43, -82, 102, -32)
    )
    /**
     * Indexed by mClickCount % 2, so consecutive held taps alternate between the groups.
     */
    private val mPaths: Array<Array<Array<Int>>> = arrayOf(
        mPathGroup1,
        mPathGroup2
    )

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        init()
    }

    private fun getBezierAnimator(vararg ivs: ImageView): ValueAnimator {
        val path = Path()
        // The straight path starts 30 units above the origin and rises 120 more; with mPathScale 6
        // that is 180 px, then 720 px.
        path.moveTo(mStartX, mStartY - 30 * mPathScale)
        path.rLineTo(0f, -120 * mPathScale)
        // Random scale factors shared by all curved paths of this animation
        val scaleX1 = Random.nextDouble(0.9, 1.5).toFloat()
        val scaleX2 = Random.nextDouble(0.3, 1.4).toFloat()
        // The five paths match the image views by index, so ivs needs at least five entries.
        val paths = arrayOf(
            path,
            makePath(Path(), mPaths[mClickCount % mPaths.size][0], scaleX1, scaleX1, scaleX2, scaleX1),
            makePath(Path(), mPaths[mClickCount % mPaths.size][1], scaleX1, scaleX1, scaleX2, scaleX1),
            makePath(Path(), mPaths[mClickCount % mPaths.size][2], scaleX1, scaleX1, scaleX2, scaleX1),
            makePath(Path(), mPaths[mClickCount % mPaths.size][3], scaleX1, scaleX1, scaleX2, scaleX1)
        )
        val v = ValueAnimator.ofFloat(0f, 1f)
        v.interpolator = mInterpolatorList[0]
        v.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // On the last frame each path is emptied before setImagePath measures it.
            if (value == 1f) for (p in paths) p.reset()
            for (i in paths.indices) setImagePath(paths[i], ivs[i], value)
        }
        return v
    }

    private fun getIconAnimSet(vararg ivs: ImageView): AnimatorSet {
        val iconAnimSet1 = AnimatorSet()
        // Each playTogether call adds to the same set, so all the views animate at once; the
        // arrows shrink from 1.3x to 0 while fading.
        for (i in ivs.indices) {
            when {
                i == 0 -> {
                    iconAnimSet1.playTogether(
                        ObjectAnimator.ofFloat(
                            ivs[i],
                            "alpha",
                            if (mClickCount == 1) 1f else 0f,
                            0f
                        ),
                        ObjectAnimator.ofFloat(
                            ivs[i],
                            "scaleX",
                            1f,
                            1.8f
                        ),
                        ObjectAnimator.ofFloat(
                            ivs[i],
                            "scaleY",
                            1f,
                            1.8f
                        )
                    )
                }

                else -> {
                    iconAnimSet1.playTogether(
                        ObjectAnimator.ofFloat(
                            ivs[i], "alpha", 1f, 0f
                        ),
                        ObjectAnimator.ofFloat(ivs[i], "scaleX", 1.3f, 0f),
                        ObjectAnimator.ofFloat(ivs[i], "scaleY", 1.3f, 0f)
                    )
                }
            }
        }
        val set = AnimatorSet()
        set.play(getBezierAnimator(*ivs)).with(iconAnimSet1)
        // The set's duration applies to every child, including the path animator.
        set.duration = 1400
        return set
    }

    private fun init() {
        mCurrentPosition = FloatArray(2)
        mCurrentTan = FloatArray(2)
        mInterpolatorList[0] = DecelerateInterpolator(1.8f)
        mPathScale = resources.displayMetrics.density * 2
    }

    private fun makeImageView(params: ViewGroup.LayoutParams, resId: Int): ImageView {
        val iv = ImageView(context)
        iv.layoutParams = params
        iv.setImageResource(resId)
        addView(iv)
        return iv
    }

    private fun makePath(
        path: Path,
        ints: Array<Int>,
        scaleX1: Float,
        scaleY1: Float,
        scaleX2: Float,
        scaleY2: Float
    ): Path {
        // As getBezierAnimator calls it, only the end y uses the second random factor. Example:
        // with mStartX 100, mPathScale 4 and a first factor of 1.2, row (-45, ...) gives control x
        // = 100 - 45*4*1.2 = -116.
        path.moveTo(mStartX, mStartY)
        path.quadTo(
            mStartX + (ints[0] * mPathScale * scaleY1),
            mStartY + (ints[1] * mPathScale * scaleY2),
            mStartX + (ints[2] * mPathScale * scaleX1),
            mStartY + (ints[3] * mPathScale * scaleX2)
        )
        return path
    }

    private fun setImagePath(path: Path, iv: ImageView, currentValue: Float) {
        val pathMeasure = PathMeasure(path, false)
        // The distance along the path is fraction × length, so at 0.5 the view's top-left corner
        // sits halfway along the curve.
        pathMeasure.getPosTan(pathMeasure.length * currentValue, mCurrentPosition, mCurrentTan)
        iv.x = mCurrentPosition?.get(0) ?: 0f
        iv.y = mCurrentPosition?.get(1) ?: 0f
    }

    fun anim(view: View, isHold: Boolean) {
        if (!isHold) {
            mClickCount = 0
        }
        mClickCount++
        val rect = Rect()
        // Window coordinates are moved into this layout by subtracting its topMargin; the cast
        // throws unless the layout params are MarginLayoutParams.
        view.getGlobalVisibleRect(rect)
        mStartX = rect.left + 30f
        mStartY = rect.top - (getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin - 60f
        // All five views share this one params instance.
        val params = ViewGroup.LayoutParams(
            DisplayUtils.dpToPx(24),
            DisplayUtils.dpToPx(24)
        )
        val iv0 = makeImageView(
            params,
            R.drawable.icon_like_after
        )
        val iv1 = makeImageView(
            params,
            R.drawable.icon_like_arrow
        )
        val iv2 = makeImageView(
            params,
            R.drawable.icon_like_arrow
        )
        val iv3 = makeImageView(
            params,
            R.drawable.icon_like_arrow
        )
        val iv4 = makeImageView(
            params,
            R.drawable.icon_like_arrow
        )
        val ivs = arrayOf(iv0, iv1, iv2, iv3, iv4)
        val animatorSet = getIconAnimSet(*ivs)
        animatorSet.start()
        // Each call removes only its own views when it ends, so overlapping taps can show several
        // bursts at once.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                for (iv in ivs) removeView(iv)
            }
        })
    }
}
