/*
 * Shows one native ad as two full-screen pages in a vertical ViewPager2: page 0 holds the native
 * ad view and page 1 the playable view, each filled by its own holder from the same ad. render
 * feeds both holders and rewinds to page 0, while clear empties them and hides the pager. Swiping
 * to page 1 logs an event on the ad's session. A touch listener on the pager's inner list decides,
 * move by move, whether the enclosing feed may take a vertical drag.
 */
package com.renteto.feature.video.stream.vh

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.nativead.NativeAd

class NovaTwoPartsAdHolder(container: ViewGroup) {
    /**
     * Handed to both inner holders on each render, so a change takes effect only at the next
     * render.
     */
    var onFeedbackClick: (View.() -> Unit)? = null
    private val adPager: ViewPager2
    private val adPart1 = FrameLayout(container.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    private val adPart2 = FrameLayout(container.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    private val nativeAdHolder = NovaNativeAdHolder(adPart1)
    private val playableAdHolder = NovaPlayableAdHolder(adPart2)

    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null
    private var position = 0

    init {
        adPager = ViewPager2(container.context).apply {
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        container.addView(adPager)

        adPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            val adViews = listOf(adPart1, adPart2)

            override fun getItemCount() = adViews.size

            // Giving each position its own view type makes the RecyclerView create one holder per
            // page and never reuse page 0's view for page 1; onCreateViewHolder relies on this to
            // index adViews by viewType.
            override fun getItemViewType(position: Int) = position

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(adViews[viewType]) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            }
        }

        adPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads the field when the callback runs, so no event is sent after clear or for
                // an ad that is not a NativeAdImpl.
                val ad = ad as? NativeAdImpl ?: return
                if (position == 1) {
                    ad.adSession.onAdEvent("playable_tap_to_try", reason = "swipe", extras = ad.extras)
                }
            }
        })

        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; the safe cast
        // skips the touch handling if that child is something else.
        val recyclerView = adPager.getChildAt(0) as? RecyclerView
        if (recyclerView != null) {
            val listener = object : RecyclerView.SimpleOnItemTouchListener() {
                var startY = 0F

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val y = e.y
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> startY = y
                        MotionEvent.ACTION_MOVE -> {
                            val diffY = y - startY
                            val canScrollUp = recyclerView.canScrollVertically(-1)
                            val canScrollDown = recyclerView.canScrollVertically(1)
                            val isDraggingUp = diffY < 0
                            val isDraggingDown = diffY > 0

                            // A downward drag while page 0 is still above belongs to this pager.
                            // The outer feed is told to keep out, and the pager's list scrolls it.
                            if (isDraggingDown && canScrollUp) {
                                rv.parent?.requestDisallowInterceptTouchEvent(true)
                                return false
                            }
                            // Let the parent take over the gesture once the pager has reached its edge
                            val reachedEdge = isDraggingUp && !canScrollDown || isDraggingDown && !canScrollUp
                            rv.parent?.requestDisallowInterceptTouchEvent(!reachedEdge)
                        }
                    }

                    // Never intercepts the gesture itself; the listener only steers the parent,
                    // and the list handles the touch as usual.
                    return false
                }
            }
            recyclerView.addOnItemTouchListener(listener)
        }
    }

    fun clear() {
        nativeAdHolder.clear()
        playableAdHolder.clear()

        ad = null
        adCard = null

        adPager.isVisible = false
    }

    fun render(ad: NativeAd, adCard: NativeAdCard?, position: Int) {
        this.ad = ad
        this.adCard = adCard
        this.position = position

        ad.addExtra("position", position)
        // Set before either holder renders, so both extras are already in ad.extras when the swipe
        // event sends them.
        ad.addExtra("_playable_2_parts", true)

        nativeAdHolder.onFeedbackClick = onFeedbackClick
        nativeAdHolder.render(ad, adCard, position)

        playableAdHolder.onFeedbackClick = onFeedbackClick
        playableAdHolder.render(ad, adCard, position)

        // Without animation, so a reused holder always reopens on the native page.
        adPager.setCurrentItem(0, false)
        adPager.isVisible = true
    }

    fun resetOnPageSelected() {
        nativeAdHolder.resetOnPageSelected()
    }

    fun resetOnPageUnselected() {
        nativeAdHolder.resetOnPageUnselected()

        adPager.setCurrentItem(0, false)
    }

    fun setBottomBarVisibility(visible: Boolean) {
        nativeAdHolder.setBottomBarVisibility(visible)
        playableAdHolder.setBottomBarVisibility(visible)
    }
}
