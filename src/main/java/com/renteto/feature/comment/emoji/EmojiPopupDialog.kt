/*
 * Shows a full-screen transparent dialog holding a row of emoji icons and a matching row of text
 * labels, placed just above or below a target view. initView inflates the layout, positions both
 * rows from the global rects of the target and the root, and stores the view through setContent.
 * onCreate then installs that view, so initView must run before show. While the eventLiveData
 * field is set, every touch the dialog receives is pushed into it and replayed into the popup root
 * and a drag observer. cancelListener clears the field, which returns touches to normal dispatch.
 */
package com.renteto.feature.comment.emoji

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renteto.R
import com.renteto.core.ViewHolderFactory
import com.renteto.feature.widgets.card.EmojiCallback
import app.work3.DisplayUtils
import app.listeners.DragSelectObserver
import app.listeners.PlaybackToggleButton
import app.ui.popup.PopupDefaults
import app.glide.ScreenUtils

class EmojiPopupDialog(context: Context): ComponentDialog(context, R.style.emoji_transparent) {

    /**
     * Created lazily by getMotionEventLiveData; while it is non-null, dispatchTouchEvent sends
     * touches through it instead of the normal view tree.
     */
    private var eventLiveData: MutableLiveData<MotionEvent>? = null

    /**
     * Set by setContent and installed as the content in onCreate; if it is null, onCreate sets no
     * content.
     */
    var rootView: View? = null

    fun initView(
        activity: FragmentActivity,
        emojiCallback: EmojiCallback,
        targetView: View,
        liveTouch: LiveData<MotionEvent>?,
        listener: View.OnClickListener
    ): EmojiPopupDialog {
        // The decor view only serves as the parent for generating layout params; the inflated view
        // is not attached to it.
        val rootView = activity.window.decorView

        return setContent(
            initEmojiView(
                activity,
                rootView as ViewGroup,
                targetView,
                emojiCallback,
                listener,
                liveTouch
            )
        )
    }

    private fun initEmojiView(
        activity: FragmentActivity,
        rootView: ViewGroup,
        view: View,
        emojiCallback: EmojiCallback,
        emojiListener: View.OnClickListener,
        liveData: LiveData<MotionEvent>?
    ): View {
        val emojiRootView = LayoutInflater.from(activity).inflate(
            R.layout.emoji_popup_list_view, rootView, false
        )

        // Only a down event that no child consumed reaches this listener, and it closes the popup.
        // Returning true consumes every event that gets here.
        emojiRootView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                cancelListener()
                emojiCallback.showEmojiTips(false)
                dismiss()
            }
            true
        }
        val container = emojiRootView.findViewById<LinearLayout>(R.id.emoji_container)
        val tipsContainer = emojiRootView.findViewById<FrameLayout>(R.id.emoji_tips_container)

        // Vertical offset between the emoji row and the label row.
        val dividerHeight = DisplayUtils.dpToPx(48)

        val targetViewRect = Rect()
        view.getGlobalVisibleRect(targetViewRect)

        val rootViewRect = Rect()
        rootView.getGlobalVisibleRect(rootViewRect)

        var posType: PlaybackToggleButton.Anchor = PlaybackToggleButton.Anchor.Bottom

        (container.layoutParams as FrameLayout.LayoutParams).let { params ->
            if (targetViewRect.top < rootViewRect.height() / 4) { // evaluate pos: top or bottom
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.topMargin = targetViewRect.bottom
                posType = PlaybackToggleButton.Anchor.Bottom
            } else {
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.bottomMargin = rootView.bottom - targetViewRect.top - DisplayUtils.getStatusBarHeight(activity)
                posType = PlaybackToggleButton.Anchor.TOP
            }
            container.layoutParams = params
        }

        (tipsContainer.layoutParams as FrameLayout.LayoutParams).let { params ->
            params.gravity = (container.layoutParams as FrameLayout.LayoutParams).gravity
            // The labels sit 48dp further from the target than the emoji row: above the row when
            // the popup opens upward, below it otherwise. Only the margin on the anchored side is
            // changed.
            if (posType == PlaybackToggleButton.Anchor.TOP) {
                params.bottomMargin =
                    (container.layoutParams as FrameLayout.LayoutParams).bottomMargin + dividerHeight
            } else {
                params.topMargin =
                    (container.layoutParams as FrameLayout.LayoutParams).topMargin + dividerHeight
            }
            tipsContainer.layoutParams = params
        }

        // Icons and labels are added in the same order, so the i-th children of both containers
        // belong to the same emoji.
        EmojiManager.emojiArray.forEach {
            val emojiItemView = AppCompatImageView(activity)
            emojiItemView.setImageResource(it.resId)
            emojiItemView.tag = it.id
            emojiItemView.scaleType = ImageView.ScaleType.FIT_CENTER
            emojiItemView.layoutParams = LinearLayout.LayoutParams(
                ScreenUtils.dimen(R.dimen.emoji_item_diameter),
                ScreenUtils.dimen(R.dimen.emoji_item_diameter)
            ).apply {
                leftMargin = ScreenUtils.dimen(R.dimen.emoji_tips_half_margin)
                rightMargin = ScreenUtils.dimen(R.dimen.emoji_tips_half_margin)
            }
            emojiItemView.setOnClickListener {
                // The caller's handler runs first, then the popup closes and touch routing stops.
                emojiListener.onClick(emojiItemView)
                dismiss()
                cancelListener()
            }
            container.addView(emojiItemView)

            val textItemView = ViewHolderFactory.create(
                tipsContainer, R.layout.emoji_tips_view
            ) as TextView
            textItemView.text = activity.getString(it.labelStringResId)
            tipsContainer.addView(textItemView)
        }

        // This call also creates the eventLiveData field, so from here on dispatchTouchEvent feeds
        // it.
        val eventLiveData = getMotionEventLiveData()
        // Touches from the host's live data are replayed into the popup root, so a drag that began
        // on the target keeps driving the popup. Every observer is bound to this dialog's
        // lifecycle, so it is removed once the popup is dismissed.
        liveData?.apply {
            observe(this@EmojiPopupDialog, Observer {
                emojiRootView.dispatchTouchEvent(it)
            })
            // Inside apply, the plain this is the host LiveData, not the dialog.
            observe(this@EmojiPopupDialog,
                DragSelectObserver(
                    PlaybackToggleButton(
                        container,
                        tipsContainer,
                        posType
                    ), this)
            )
        }
        // The same pair of observers, attached to the dialog's own stream, which
        // dispatchTouchEvent feeds.
        eventLiveData.observe(this, Observer {
            emojiRootView.dispatchTouchEvent(it)
        })
        eventLiveData.observe(this,
            DragSelectObserver(
                PlaybackToggleButton(
                    container,
                    tipsContainer,
                    posType
                ), eventLiveData)
        )

        return emojiRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(null)
        window?.decorView?.setPadding(0,0,0,0)
        window?.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The stable fullscreen layout lets content extend under the status bar. The translucent
        // flags are cleared and system bar backgrounds are enabled so that the transparent status
        // bar color takes effect.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        setWindowFlag(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false
        )
        window?.statusBarColor = Color.TRANSPARENT
        PopupDefaults.isLightBackground
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setStatusBarLightMode()
        setNavBarLightMode()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val orientation = context.resources.configuration.orientation
        // When the content view has layout params, the window's height (MATCH_PARENT after
        // setLayout) is copied into them, so the popup fills the dialog.
        val params = rootView?.layoutParams
            ?.apply { window?.attributes?.height?.let { this.height = it } }
        rootView?.let { setContentView(it, params) }
    }

    /**
     * Sets or clears the given bits in the window flags. For example, on = false with
     * FLAG_TRANSLUCENT_STATUS removes only that bit and keeps the others.
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        val winParams = window?.attributes
        if (on) {
            winParams?.apply {
                flags = flags or bits
            }
        } else {
            winParams?.apply {
                flags = flags and bits.inv()
            }
        }
        window?.attributes = winParams
    }

    fun setContent(view: View): EmojiPopupDialog {
        // Detaches the view from any earlier parent, because a view that still has a parent cannot
        // be set as content.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        rootView = view
        return this
    }

    fun setNavBarLightMode() {
        PopupDefaults.isLightBackground
    }

    private fun setStatusBarLightMode() {
        PopupDefaults.isLightBackground
    }

    /**
     * Returns the same instance until cancelListener clears the field; a later call then creates a
     * new one with no observers.
     */
    fun getMotionEventLiveData(): LiveData<MotionEvent>{
        if (eventLiveData == null) {
            eventLiveData = MutableLiveData()
        }
        return eventLiveData as MutableLiveData<MotionEvent>
    }

    fun cancelListener() {
        // Observers stay on the old instance but get no further events, since dispatchTouchEvent
        // no longer posts to it.
        eventLiveData = null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val eventLiveData = this.eventLiveData
        return if (eventLiveData != null) {
            // setValue delivers at once to active observers; returning true marks the event
            // handled and skips normal dispatch.
            eventLiveData.value = event
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }
}
