/*
 * The base for short-post cards: subclasses assign card and then call bindCard, which binds this
 * view as an ExpandableRepostBinding and fills it.
 */
package com.renteto.feature.ugc

import android.content.Context
import android.util.AttributeSet
import app.ui.binding.ExpandableRepostBinding
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView

abstract class UGCShortPostBaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NewsBaseCardView(context, attrs, defStyle) {

    /**
     * Calling bindCard before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var card: UGCShortPostCard

    fun bindCard() {
        ExpandableRepostBinding.bind(this).bind(card)
    }
}
