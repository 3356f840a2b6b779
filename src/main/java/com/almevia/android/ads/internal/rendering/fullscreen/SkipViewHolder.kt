/*
 * Drives a skip control that shows a whole-second countdown in its text view, then hides the text,
 * shows the icon and makes the view clickable. skipAfter is kept as milliseconds, and start runs a
 * one-second CountDownTimer whose ticks store the time left, so calling stop and then start
 * resumes from that point instead of restarting.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.almevia.android.ads.R

class SkipViewHolder(private val view: View, skipAfter: Int) {
    private val icon: ImageView? = view.findViewById(R.id.ad_x_icon)
    private val text: TextView? = view.findViewById(R.id.ad_x_text)

    private var timer: CountDownTimer? = null
    private var remainingTime: Long = skipAfter * 1000L

    fun setCountdown(seconds: Int) {
        if (seconds > 0) {
            text?.text = seconds.toString()
            text?.visibility = View.VISIBLE
            icon?.visibility = View.GONE
            view.isClickable = false
        } else {
            // The text should be empty when count is not positive
            text?.text = null
            text?.visibility = View.GONE
            icon?.visibility = View.VISIBLE
            view.isClickable = true
        }
    }

    fun start() {
        if (remainingTime <= 0L) return

        // Cancelling the previous timer keeps two timers from updating the view at once.
        timer?.cancel()
        timer = object : CountDownTimer(remainingTime, 1000L) {
            override fun onFinish() {
                remainingTime = 0L
                setCountdown(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                // Round to the nearest whole second
                val seconds = ((millisUntilFinished + 500L) / 1000L).toInt()
                setCountdown(seconds)
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
