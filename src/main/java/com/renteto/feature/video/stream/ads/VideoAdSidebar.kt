/*
 * Binds the like, dislike, comment, share and more controls of a video ad's side column to their
 * views and keeps their selected state and counts in step. The init block looks up each view once,
 * draws the initial state through the update methods, then wires the like animation and the click
 * handlers. Each click handler first passes a time gate that reads and rewrites the shared
 * ClickDebounce.lastClickTime, so a tap on any control also holds back taps on the others. Host
 * code reacts through the public callback properties, and every view is nullable, so a layout
 * lacking one skips that control.
 */
package com.renteto.feature.video.stream.ads

import com.renteto.R
import debounce.ClickDebounce
import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

class VideoAdSidebar(view: View) {
    val avatarView: ImageView?

    private val likeView: View?
    private val likeAnim: LottieAnimationView?
    private val likeIcon: ImageView?
    private val likeText: TextView?

    private val dislikeView: View?
    private val dislikeIcon: ImageView?

    private val commentView: View?
    private val commentText: TextView?

    private val shareView: View?
    private val shareText: TextView?

    private val moreView: View?

    var onClickShare: (() -> Unit)? = null
        set(value) {
            field = value
            // Share is clickable only while a handler is attached, and setting it back to null
            // disables the view again.
            shareView?.isEnabled = value != null
        }
    var onClickMore: ((View) -> Unit)? = null
    /**
     * Called only when a click turns like on, not when it turns it off; onDislike follows the same
     * rule for dislike.
     */
    var onLike: (() -> Unit)? = null
    var onDislike: (() -> Unit)? = null

    /**
     * Base count from which the like label is drawn; nothing here assigns it, so the label reads 0
     * or 1.
     */
    private var likeCount = 0
    private var likeSelected = false
    private var dislikeSelected = false
    private var commentCount = 0

    init {
        avatarView = view.findViewById(R.id.avatar)

        likeView = view.findViewById(R.id.like_ll)
        likeAnim = likeView?.findViewById(R.id.anim)
        likeIcon = likeView?.findViewById(R.id.like_icon)
        likeText = likeView?.findViewById(R.id.like_text)

        dislikeView = view.findViewById(R.id.dislike_ll)
        dislikeIcon = dislikeView?.findViewById(R.id.dislike_icon)

        commentView = view.findViewById(R.id.comment_ll)
        commentText = commentView?.findViewById(R.id.comment_text)

        shareView = view.findViewById(R.id.share_ll)
        shareText = shareView?.findViewById(R.id.share_text)

        moreView = view.findViewById(R.id.more)

        updateLike()
        updateDislike()
        updateComment()
        updateShare()

        // Swaps the static like icon for the animation while it plays and restores the icon when
        // playback ends or is cancelled.
        likeAnim?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    likeIcon?.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animator) {
                    likeAnim?.visibility = View.GONE
                    likeIcon?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    likeAnim?.visibility = View.GONE
                    likeIcon?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            },
        )

        likeView?.setOnClickListener { onLikeViewClick(it) }
        dislikeView?.setOnClickListener { onDislikeViewClick(it) }
        commentView?.setOnClickListener { onCommentViewClick(it) }
        shareView?.setOnClickListener { onShareViewClick(it) }
        // The onClickShare setter does not run for its null initializer, so share is disabled here
        // until a handler is assigned.
        shareView?.isEnabled = false
        moreView?.setOnClickListener { onMoreViewClick(it) }

        // The comment control is hidden right after being wired, so its click path is reachable
        // only if the view is shown again.
        commentView?.visibility = View.GONE
    }

    private fun onLikeViewClick(v: View) {
        // Ignore clicks arriving within 1000 ms of the previous one
        val now = System.currentTimeMillis()
        // The timestamp is rewritten even for a rejected click, so a run of taps each under 1000
        // ms apart stays blocked until the user pauses; like waits 1000 ms where the other
        // controls wait 500 ms.
        val fastClick = now - ClickDebounce.lastClickTime < 1000L
        ClickDebounce.lastClickTime = now
        if (fastClick) return

        likeSelected = !likeSelected
        // Like and dislike exclude each other: turning like on clears dislike and redraws it
        // before like is redrawn.
        if (likeSelected && dislikeSelected) {
            dislikeSelected = false
            updateDislike()
        }

        if (likeSelected) {
            likeAnim?.run {
                // The animation is started and shown only when it is not already running;
                // otherwise only the icon state changes.
                if (!isAnimating) {
                    playAnimation()
                    visibility = View.VISIBLE
                }
            }
        }

        updateLike()

        if (likeSelected) {
            onLike?.invoke()
        }
    }

    private fun onDislikeViewClick(v: View) {
        val now = System.currentTimeMillis()
        val fastClick = now - ClickDebounce.lastClickTime < 500L
        ClickDebounce.lastClickTime = now
        if (fastClick) return

        dislikeSelected = !dislikeSelected
        // Mirrors the like handler: turning dislike on clears like, but no animation is played.
        if (likeSelected && dislikeSelected) {
            likeSelected = false
            updateLike()
        }
        updateDislike()

        if (dislikeSelected) {
            onDislike?.invoke()
        }
    }

    private fun onCommentViewClick(v: View) {
        val now = System.currentTimeMillis()
        val fastClick = now - ClickDebounce.lastClickTime < 500L
        ClickDebounce.lastClickTime = now
        if (fastClick) return

        // Only redraws the current count; no callback is raised for comments.
        updateComment()
    }

    private fun onShareViewClick(v: View) {
        val now = System.currentTimeMillis()
        val fastClick = now - ClickDebounce.lastClickTime < 500L
        ClickDebounce.lastClickTime = now
        if (fastClick) return

        onClickShare?.invoke()
    }

    private fun onMoreViewClick(v: View) {
        val now = System.currentTimeMillis()
        val fastClick = now - ClickDebounce.lastClickTime < 500L
        ClickDebounce.lastClickTime = now
        if (fastClick) return

        onClickMore?.invoke(v)
    }

    private fun updateLike(
        count: Int = likeCount,
        selected: Boolean = likeSelected,
    ) {
        likeIcon?.isSelected = selected

        // The user's own like is added on top of the base, e.g. count 12 with selected true shows
        // 13, and clearing the selection shows 12 again.
        val likeCountInfo = count + if (selected) 1 else 0
        likeText?.text = likeCountInfo.toString()
    }

    private fun updateDislike(selected: Boolean = dislikeSelected) {
        dislikeIcon?.isSelected = selected
    }

    private fun updateComment(count: Int = commentCount) {
        commentText?.text = count.toString()
    }

    /**
     * With the default 0 the label falls back to the localized share string; only a positive count
     * is shown as a number.
     */
    private fun updateShare(count: Int = 0) {
        if (shareText != null) {
            shareText.text = if (count > 0) count.toString() else shareText.context.getString(R.string.share)
        }
    }
}
