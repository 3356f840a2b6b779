package com.renteto.feature.content

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Watches the touches of a content page for a horizontal fling: left or right, when the move is
 * mostly sideways and long enough. It only observes; the screen handles the touches as usual.
 */
class ContentGestureDetector(context: Context?, private val callback: Callback) {

    abstract class Callback {
        abstract fun onScrollLeft()
        abstract fun onScrollRight()
    }

    private val minDistance = ViewConfiguration.get(context).scaledTouchSlop * 4

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            e1 ?: return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            if (abs(dx) < minDistance || abs(dx) < abs(dy) * 2) {
                return false
            }
            if (dx < 0) callback.onScrollLeft() else callback.onScrollRight()
            return true
        }
    })

    fun onTouchEvent(ev: MotionEvent?): Boolean = ev != null && detector.onTouchEvent(ev)
}
