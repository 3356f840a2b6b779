/*
 * Holds a progress bar back for 650 ms after show(), so work that ends sooner never makes it
 * appear. show() posts a delayed runnable that makes the bar VISIBLE, while hide() cancels that
 * runnable and sets the bar GONE at once. mDismissed is read when the runnable fires, so whichever
 * of the two calls came later wins. Window attach and detach drop pending runnables and reset
 * their posted flags.
 */
package com.renteto.feature.widgets.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ContentProgressBar : ProgressBar {
    private var mStartTime: Long = -1
    private var mPostedHide = false
    private var mPostedShow = false
    private var mDismissed = false
    private val mDelayedHide: Runnable = Runnable { hideAfterDelay(this) }
    private val mDelayedShow: Runnable = Runnable { showAfterDelay(this) }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Remove the progress bar from the view.
     */
    @Synchronized
    fun hide() {
        mDismissed = true
        // Cancelling the pending reveal here means a hide() within 650 ms of show() leaves the bar
        // GONE throughout.
        removeCallbacks(mDelayedShow)
        mPostedShow = false
        visibility = GONE
    }

    private fun removeCallbacks() {
        removeCallbacks(mDelayedHide)
        removeCallbacks(mDelayedShow)
        mPostedHide = false
        mPostedShow = false
    }

    /**
     * Make the progress bar visible after a short delay.
     */
    @Synchronized
    fun show() {
        mStartTime = -1
        mDismissed = false
        removeCallbacks(mDelayedHide)
        mPostedHide = false
        // Repeated show() calls do not restart the delay: calls at 0 ms and 400 ms still reveal
        // the bar at 650 ms.
        if (!mPostedShow) {
            postDelayed(mDelayedShow, MIN_DELAY.toLong())
            mPostedShow = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A show() still pending at detach is dropped, so the bar stays hidden until show() is
        // called again.
        removeCallbacks()
    }

    companion object {
        private const val MIN_DELAY = 650
        private fun hideAfterDelay(progressBar: ContentProgressBar) {
            progressBar.mPostedHide = false
            progressBar.mStartTime = -1
            progressBar.visibility = GONE
        }

        private fun showAfterDelay(progressBar: ContentProgressBar) {
            progressBar.mPostedShow = false
            if (!progressBar.mDismissed) {
                progressBar.mStartTime = System.currentTimeMillis()
                progressBar.visibility = VISIBLE
            }
        }
    }
}
