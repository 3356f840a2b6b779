/*
 * Reworks the comment bar for community screens: it keeps the avatar and text hidden until
 * setupAvatar runs. At that point the avatar becomes a small tinted comments icon instead of the
 * account picture.
 */
package com.renteto.feature.comment.vh


import com.renteto.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.work3.DisplayUtils

class CommentBarInCommunity @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommentBar(context, attrs, defStyleAttr) {

    init {
        // The avatar is GONE and takes no space, while the text is INVISIBLE and keeps its space.
        binding.avatarImage.visibility = GONE
        binding.nameText.visibility = INVISIBLE
    }

    // Does not call the parent method, so the account avatar is never loaded here.
    override fun setupAvatar() {
        binding.avatarImage.apply {
            setImageResource(R.drawable.icon_comments_outlined)
            imageTintList = ContextCompat.getColorStateList(context, R.color.color_primary_text_tertiary)
        }
        
        val size = DisplayUtils.dpToPx(16)
        val margin = DisplayUtils.dpToPx(9)
        val params = binding.avatarImage.layoutParams
        // The start margin of 9dp applies only when the parent is a LinearLayout; the 16dp size
        // applies in every case.
        if (params is LinearLayout.LayoutParams) {
            params.marginStart = margin
        }
        params.width = size
        params.height = size
        binding.avatarImage.layoutParams = params
        
        binding.avatarImage.visibility = VISIBLE
        binding.nameText.visibility = VISIBLE
    }
}
