/*
 * Supplies localized default labels for the like, comment and share actions of a card bottom bar.
 */
package com.renteto.feature.widgets.card

import com.renteto.R
import android.content.Context
import android.util.AttributeSet

class NewsCardBottomBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : CardBottomBar(context, attrs, defStyleAttr, defStyleRes) {

    override fun getThumbUpDefaultText(): String = context.getString(R.string.like)

    override fun getCommentDefaultText(): String = context.getString(R.string.comment)

    override fun getShareDefaultText(): String = context.getString(R.string.share)
}
