/*
 * Opens the emoji popup over a target view for one news item, passing the host's touch stream and
 * a click handler into EmojiPopupDialog. The dialog is built with initView before show is called.
 * On dismiss, the host listener is cancelled and the tips are hidden.
 */
package com.renteto.feature.comment.emoji

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.widgets.card.EmojiCallback
import touch.MotionEventListener

object EmojiPopViewManager {
    fun showEmojiPanel(
        activity: FragmentActivity,
        emojiCallback: EmojiCallback,
        targetView: View,
        news: News,
        extras: NBExtras?,
        motionEventListener: MotionEventListener? = null
    ) {
        val nEmojiCb = emojiCallback
        // Falls back to the activity when it implements MotionEventListener; if neither exists, no
        // touch stream is passed and dismiss has nothing to cancel.
        val listener = motionEventListener ?: activity as? MotionEventListener
        val eventLiveData: LiveData<MotionEvent>? = listener?.getMotionEventLiveData()
        val dialog = EmojiPopupDialog(activity)
            .initView(
                activity, nEmojiCb, targetView, eventLiveData,
                View.OnClickListener { v ->
                    // the tag of each emoji item view is the emoji id
                    NBEmoji.get(v.tag as String)?.let {
                        EmojiManager.clickEmoji(news, it, false, extras)
                        nEmojiCb.showEmojiOnTargetView()
                    }
                    // These run even when the tag matches no emoji, so the tips are hidden and the
                    // related view is refreshed after every tap.
                    nEmojiCb.showEmojiTips(false)
                    nEmojiCb.updateRelatedView(news)
                }
            )
        dialog.setOnDismissListener {
            listener?.cancelListener()
            nEmojiCb.showEmojiTips(false)
        }
        dialog.show()
    }
}
