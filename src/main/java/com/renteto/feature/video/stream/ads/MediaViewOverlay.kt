/*
 * Shows a small popup near where the user last lifted a finger, but only if show is called within
 * 500 ms of that touch. onInterceptTouchEvent records the touch point and time without consuming
 * the event. show then adds the popup on first use, clamps it inside this view's bounds and
 * animates it in; hide animates it out. Click listeners and text go to the popup rather than to
 * the frame.
 */
package com.renteto.feature.video.stream.ads

import app.work3.DisplayUtils
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.renteto.R

class MediaViewOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // State
    private var x = 0F
    private var y = 0F
    /**
     * While no touch has been recorded this stays 0, so show returns early.
     */
    private var eventTime = 0L
    /**
     * Not attached on inflation, so show decides when it is added; INVISIBLE still lets the
     * visibility check in show pass.
     */
    private val popupView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.social_card_media_content_overlay_popup, this, false)
            .apply {
                visibility = INVISIBLE // Initially invisible
            }
    }

    private fun popupEnter(popupView: View) {
        popupView.apply {
            alpha = 0f
            scaleX = 0.8f
            scaleY = 0.8f
            visibility = VISIBLE
            // Cancelling stops a running exit whose end action would otherwise set GONE after this
            // enter.
            animate().cancel()
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200)
                .setInterpolator(DecelerateInterpolator()).start()
        }
    }

    private fun popupExit(popupView: View, onComplete: (() -> Unit)? = null) {
        popupView.animate().cancel()
        popupView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(150)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                popupView.visibility = GONE
                onComplete?.invoke()
            }.start()
    }

    // Public API

    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks go to the popup, not the overlay, and calling this inflates the popup.
        popupView.setOnClickListener(l)
    }

    fun setText(text: CharSequence?) {
        popupView.findViewById<TextView>(R.id.overlay_text).apply {
            this.text = text
        }
    }

    fun show() {
        // MotionEvent timer
        if (SystemClock.uptimeMillis() - eventTime >= 500) return
        // Already visible
        if (popupView.visibility == VISIBLE) return
        // Prepare
        val width = width
        val height = height
        if (width <= 0 || height <= 0) return
        // Measured before adding so its size is known for clamping in this same call; later calls
        // use sizes from normal layout passes.
        if (popupView.parent == null) {
            popupView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
            addView(popupView)
        }
        // Calculate its position
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight
        // Example: touch x 100, offset 40 px, width 300 and popup 120 give 60, which lies within
        // 0..180.
        val x = (x - DisplayUtils.dpToPx(20)).coerceIn(0F, (width - popupWidth).toFloat())
        val y = y.coerceIn(0F, (height - popupHeight).toFloat())
        popupView.translationX = x
        popupView.translationY = y
        popupEnter(popupView)
    }

    fun hide() {
        if (popupView.visibility != VISIBLE) return
        popupExit(popupView, null)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only the lift is recorded, and the super result is returned, so children still receive
        // every event.
        if (ev?.action == MotionEvent.ACTION_UP) {
            x = ev.x
            y = ev.y
            eventTime = ev.eventTime
        }
        return super.onInterceptTouchEvent(ev)
    }
}
