/*
 * Builds a reusable comment input bar as a FrameLayout that inflates its own layout and exposes
 * the generated binding to subclasses. Construction adds padding and a mask background. Callers
 * invoke setupAvatar to show the active account's picture, and setCommentTv to fill the text view.
 * Click listeners are mirrored onto the inner shadow layout.
 */
package com.renteto.feature.comment.vh


import com.renteto.R
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.ui.ProfileImages
import app.ui.binding.LayoutCommentBarBinding
import com.renteto.data.GlobalDataCache
import com.renteto.feature.widgets.CircleDrawable
import app.work3.DisplayUtils

open class CommentBar @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutCommentBarBinding

    init {
        // The layout is inflated with this view as its parent, so bind can resolve the child views
        // on it.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_bar, this)
        binding = LayoutCommentBarBinding.bind(this)

        val padding = DisplayUtils.dpToPx(8)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(context.getColor(R.color.nb_color_top_ui_mask_bg))
    }

    // Starts the shared avatar load, then, based on the active account's profileImage, sets a
    // bundled default drawable or loads the image path.
    open fun setupAvatar() {
        ProfileImages.loadActiveAccountAvatar(binding.avatarImage)
        val account = GlobalDataCache.getInstance().activeAccount
        if (TextUtils.isEmpty(account.profileImage)) {
            setProfileImage(R.drawable.user_photo_default)
        } else {
            // The suffix match is case-sensitive, since ignoreCase is false.
            if (account.profileImage?.endsWith("user_default.png", false) == true) {
                setProfileImage(R.drawable.user_default)
            } else {
                // Any other non-empty path goes to loadImage with 0 as its first argument.
                binding.avatarImage.loadImage(0, account.profileImage)
            }
        }
    }

    private fun setProfileImage(resId: Int) {
        // Bundled defaults are decoded to a bitmap so they can be drawn through CircleDrawable.
        val bitmap = BitmapFactory.decodeResource(resources, resId)
        val circleDrawable = CircleDrawable(bitmap, false)
        binding.avatarImage.setImageDrawable(circleDrawable)
    }

    fun setCommentTv(comment: String?) {
        binding.nameText.text = comment
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // The listener is set on the shadow layout too, so taps on that child reach the same
        // handler.
        binding.shadowLayout.setOnClickListener(l)
    }
}
