/*
 * Inflates an image pager into the container and advances it to the next page, wrapping to the
 * first, while it is on screen and the user has not dragged it. ComponentListener combines two
 * flags. The visibility flag is set by VisibilityTracker, which runs between attach and detach.
 * The interaction flag is set by setImages through reset and cleared on a drag. Each page
 * selection notifies onPageSelected and reschedules the next step, which keeps the chain going.
 * Image clicks become a click on the container.
 */
package com.renteto.feature.video.stream.ads

import app.work3.MainThreadHandler
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renteto.R
import com.almevia.msp.util.VisibilityTracker

class MultiImageRenderer(private val container: ViewGroup) {
    private val context = container.context

    // Components
    private val viewPager: ViewPager2

    /**
     * Initialised before the init block runs, so initViewPager can register it.
     */
    private val componentListener: ComponentListener = ComponentListener(container)

    private fun initViewPager(viewPager: ViewPager2) {
        viewPager.apply {
            offscreenPageLimit = 1
            orientation = RecyclerView.HORIZONTAL
            registerOnPageChangeCallback(componentListener)
            addOnAttachStateChangeListener(componentListener)
        }
    }

    private fun showNextPage() {
        val adapter = viewPager.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount <= 0) return
        // Example: 3 items with current item 2 wrap to 0.
        val nextItem = (viewPager.currentItem + 1) % itemCount
        viewPager.currentItem = nextItem
    }

    // Public API
    var onPageSelected: ((Int) -> Unit)? = null

    fun setImages(images: List<String>?) {
        // Components
        componentListener.reset()
        viewPager.adapter = MultiImageAdapter(images, onItemClick = { view, item, position ->
            container.performClick()
        })
    }

    init {
        // Inflating with the container as root attaches the layout and returns the container, so
        // the lookup searches the container.
        val rootView = LayoutInflater.from(context).inflate(R.layout.social_card_image_group, container)
        viewPager = rootView.findViewById(R.id.view_pager)
        initViewPager(viewPager)
    }

    // Component Listener
    inner class ComponentListener(view: View) : ViewPager2.OnPageChangeCallback(), View.OnAttachStateChangeListener {
        // Block AutoPlay while the view is not visible
        private val visibilityTracker = VisibilityTracker(view) { visiblePixels, totalPixels ->
            onVisibilityChanged(visiblePixels, totalPixels)
        }

        // Block AutoPlay by User Interaction
        private var isAutoplayEnabledByInteraction = false

        // Block AutoPlay while the view is not visible
        private var isAutoplayEnabledByVisibility = false

        // AutoPlay
        private val action = Runnable {
            if (isAutoplayEnabled()) {
                showNextPage()
            }
        }

        // Internal

        private fun isAutoplayEnabled(): Boolean {
            // Both conditions must hold; either one alone blocks the step.
            return isAutoplayEnabledByVisibility && isAutoplayEnabledByInteraction
        }

        private fun scheduleAutoplay() {
            // Removing first keeps at most one pending step, so each call restarts the countdown.
            MainThreadHandler.removeCallbacks(action)
            if (isAutoplayEnabled()) {
                // Delay of 4000 ms before the next page.
                MainThreadHandler.postDelayed(4000, action)
            }
        }

        fun onVisibilityChanged(visiblePixels: Long, totalPixels: Long) {
            // Any visible pixel counts as on screen.
            val visibilityOnAutoplay = visiblePixels > 0
            // Rescheduling only on a change keeps repeated tracker callbacks from restarting the
            // countdown.
            if (isAutoplayEnabledByVisibility != visibilityOnAutoplay) {
                isAutoplayEnabledByVisibility = visibilityOnAutoplay
                scheduleAutoplay()
            }
        }

        // OnPageCallback
        override fun onPageSelected(position: Int) {
            this@MultiImageRenderer.onPageSelected?.invoke(position)
            scheduleAutoplay()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // A drag stops autoplay until the next setImages. Later page selections reschedule,
            // but nothing is posted while the flag is false.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                isAutoplayEnabledByInteraction = false
                MainThreadHandler.removeCallbacks(action)
            }
        }

        // AttachStateChangeListener
        override fun onViewAttachedToWindow(v: View) {
            // Visibility is tracked only while attached, so a detached pager keeps its last
            // visibility flag.
            visibilityTracker.startTracking()
        }

        override fun onViewDetachedFromWindow(v: View) {
            visibilityTracker.stopTracking()
        }

        // Reset
        fun reset() {
            isAutoplayEnabledByInteraction = true
        }
    }
}
