package com.renteto.feature.comment.add

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.R

/**
 * The bar under the comment editor: quick emojis, image and gif pickers, the repost choice and the
 * send button. Each picker stays hidden until its screen turns it on.
 */
class AddCommentBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnEmojiAddListener {
        fun onEmojiAdded(emoji: String, cursorIndex: Int)
    }

    private val emojiBar: LinearLayout
    private val imageBtn: ImageView
    private val gifBtn: ImageView
    private val repostCheck: CheckBox
    private val sendBtn: TextView
    private var commentEditText: EditText? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.add_comment_bottom_bar, this, true)
        emojiBar = findViewById(R.id.comment_emoji_bar)
        imageBtn = findViewById(R.id.comment_image_btn)
        gifBtn = findViewById(R.id.comment_gif_btn)
        repostCheck = findViewById(R.id.comment_repost_check)
        sendBtn = findViewById(R.id.comment_send_btn)
    }

    /** Only a comment on the document itself, not a reply, can also be posted to the community. */
    fun setRepostEnabled(params: AddCommentParams) {
        repostCheck.visibility = if (TextUtils.isEmpty(params.replyId)) View.VISIBLE else View.GONE
        repostCheck.isChecked = false
    }

    fun shouldRepost(): Boolean = repostCheck.visibility == View.VISIBLE && repostCheck.isChecked

    /** Puts the draft into the editor with the cursor after it; requestFocus also opens the keyboard. */
    @JvmOverloads
    fun initCommentContent(editText: EditText, content: String?, requestFocus: Boolean = false) {
        commentEditText = editText
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content)
            editText.setSelection(editText.text.length)
        }
        if (requestFocus) {
            editText.requestFocus()
        }
    }

    fun showImageSelectBtn(activity: Activity, onClick: () -> Unit) {
        imageBtn.visibility = View.VISIBLE
        imageBtn.setOnClickListener {
            if (!activity.isFinishing) {
                onClick()
            }
        }
    }

    fun showGifSelectBtn(onClick: () -> Unit) {
        gifBtn.visibility = View.VISIBLE
        gifBtn.setOnClickListener { onClick() }
    }

    /** One chip per quick emoji; a tap hands the emoji and the editor's cursor to the listener. */
    @JvmOverloads
    fun showEmojiBar(context: Context, docId: String?, listener: OnEmojiAddListener, show: Boolean = true) {
        emojiBar.removeAllViews()
        for (emoji in QUICK_EMOJIS) {
            val chip = LayoutInflater.from(context).inflate(R.layout.add_comment_emoji_item, emojiBar, false) as TextView
            chip.text = emoji
            chip.setOnClickListener { addEmoji(emoji, listener) }
            emojiBar.addView(chip)
        }
        emojiBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun addEmoji(emoji: String, listener: OnEmojiAddListener) {
        listener.onEmojiAdded(emoji, commentEditText?.selectionStart ?: 0)
    }

    fun setSendBtnClickListener(listener: View.OnClickListener) {
        sendBtn.setOnClickListener(listener)
    }

    fun setSendBtnEnabled(enabled: Boolean) {
        sendBtn.isEnabled = enabled
        sendBtn.alpha = if (enabled) 1f else 0.4f
    }

    companion object {
        // Click entry points of quick emoji chips, for the click listener classes.
        @JvmStatic
        fun onFirstEmojiClick(bar: AddCommentBottomBar, emoji: String, listener: OnEmojiAddListener, context: Context, view: View) =
            bar.addEmoji(emoji, listener)

        @JvmStatic
        fun onThirdEmojiClick(bar: AddCommentBottomBar, emoji: String, listener: OnEmojiAddListener, context: Context, view: View) =
            bar.addEmoji(emoji, listener)

        private val QUICK_EMOJIS = arrayOf("\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDE21")
    }
}
