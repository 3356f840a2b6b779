package com.renteto.feature.widgets.card

import android.view.View
import android.widget.TextView

/** Small attention animations of the cards and tabs. */
object AnimationUtils {

    /** Shows [text] in [view], sliding it up while it fades out ("+3" over a comment count). */
    @JvmStatic
    fun slideUpTextAnimation(view: TextView, text: String) {
        view.animate().cancel()
        view.text = text
        view.alpha = 1f
        view.translationY = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .translationY(-view.height.toFloat().coerceAtLeast(24f))
            .alpha(0f)
            .setDuration(800)
            .withEndAction {
                view.visibility = View.GONE
                view.translationY = 0f
            }
            .start()
    }

    /** Grows [view] a little and back, to point at it. */
    @JvmStatic
    fun scaleAnimation(view: View) {
        view.animate().cancel()
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(200).start() }
            .start()
    }
}
