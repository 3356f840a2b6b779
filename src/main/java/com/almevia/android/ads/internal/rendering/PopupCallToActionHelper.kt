/*
 * Shows a small call-to-action bubble near the user's last tap inside a container. The owner
 * passes touch events to onInterceptTouchEvent, which records where and when the last finger lift
 * happened. show then places the lazily inflated popup at that point, but only when a click
 * listener is set and the lift was less than 500 ms ago. The popup is added to the container once,
 * on its first show; after that it is only moved and animated in, and hide animates it out to
 * GONE.
 */
package com.almevia.android.ads.internal.rendering

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.almevia.android.ads.R

internal class PopupCallToActionHelper(private val container: ViewGroup) {
    private val context = container.context
    private var x = 0f
    private var y = 0f
    private var eventTime: Long = 0
    /**
     * Moves the popup 20 dp left of the tap point, converted to pixels.
     */
    private val xOffset = -20 * context.resources.displayMetrics.density

    @Suppress("DiscouragedApi")
    private val popupView: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout._nova_popup_cta, container, false)
    }

    private fun popupEnter(view: View) {
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.visibility = View.VISIBLE
        // Cancelling stops a running exit animation, and its end action that sets GONE then does
        // not run.
        view.animate().cancel()
        view.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun popupExit(view: View, onEnd: (() -> Unit)? = null) {
        if (view.visibility == View.GONE) return
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(150)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Runs only when the animation ends normally, not when a later show cancels it.
                view.visibility = View.GONE
                onEnd?.invoke()
            }
            .start()
    }

    fun hide() {
        popupExit(popupView)
    }

    fun onInterceptTouchEvent(ev: MotionEvent?) {
        // Records the lift point and its time in uptime milliseconds, the same clock that show
        // compares against.
        if (ev?.action == MotionEvent.ACTION_UP) {
            x = ev.x
            y = ev.y
            eventTime = ev.eventTime
        }
    }

    fun setCallToAction(text: String?, listener: View.OnClickListener? = null) {
        popupView.findViewById<TextView?>(R.id.bubble_text)
            ?.text = text
        popupView.setOnClickListener(listener)

    }

    @Suppress("MagicNumber")
    fun show() {
        // A show more than 500 ms after the tap, or before any tap has been recorded (eventTime
        // 0), is ignored.
        if (!popupView.hasOnClickListeners() ||
            SystemClock.uptimeMillis() - eventTime >= 500
        ) {
            return
        }
        val width = container.width
        val height = container.height
        if (width <= 0 || height <= 0) {
            return
        }
        if (popupView.parent == null) {
            // The popup is measured only once, against the container size at its first show, and
            // later shows reuse that size.
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            )
            container.addView(popupView)
        }
        val popupViewWidth = popupView.measuredWidth
        val popupViewHeight = popupView.measuredHeight
        // Example: a 1080 px container, a 300 px popup, a tap at x 1000 and density 3 give 1000 -
        // 60 = 940, which is clamped to 780.
        val translationX =
            (x + xOffset).coerceIn(0f, (width - popupViewWidth).toFloat())
        val translationY = y.coerceIn(0f, (height - popupViewHeight).toFloat())
        popupView.translationX = translationX
        popupView.translationY = translationY
        popupEnter(popupView)
    }
}
