/*
 * Text view that switches between a prebuilt folded text and the full text. setFoldedText shows
 * the original text in three lines and registers an ExpandableTextLayoutListener. After layout,
 * that listener fills foldedText and expandedText and calls applyExpanded, and later calls to
 * applyExpanded toggle between the two.
 */
package com.renteto.android.compo.view.textview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    NBUIFontTextView(context, attrs) {

    var foldedText: SpannableStringBuilder? = null
    var expandedText: SpannableStringBuilder? = null

    var expanded: Boolean = false

    var foldedLines: Int = 3
    var expandedLines: Int = Integer.MAX_VALUE
    var foldable: Boolean = true

    /**
     * A negative value means no bold range. Otherwise the text from this index to the end is made
     * bold.
     */
    var boldTextStartIndex: Int = -1

    /**
     * Does nothing until both texts are built. The folded text already ends with its own ellipsis
     * and suffix, so it is shown without ellipsizing.
     */
    fun applyExpanded(expanded: Boolean?) {
        if (expandedText != null && foldedText != null) {
            expanded?.let {
                this.expanded = it
            }
            if (this.expanded) {
                setText(expandedText)
                this.maxLines = expandedLines
                ellipsize = TextUtils.TruncateAt.END
            } else {
                setText(foldedText)
                maxLines = foldedLines
                ellipsize = null
            }
        }
    }

    companion object {
        private val TAG = ExpandableTextView::class.simpleName

        @JvmStatic
        fun setFoldedText(
            view: ExpandableTextView,
            originalText: CharSequence,
            expandedLines: Int = Integer.MAX_VALUE,
            foldedSuffix: String = "",
            suffixColor: Int = view.currentTextColor,
            onSuffixClick: (() -> Unit)? = null,
            onFolded: ((foldable: Boolean) -> Unit)? = null
        ) {
            with(view) {
                maxLines = 3
                ellipsize = null
                setText(originalText)
                foldedLines = 3
                this.expandedLines = expandedLines
                // Starts folded. The listener gets expandedOnFold as false, so text of exactly
                // three lines also stays folded.
                expanded = false
                foldable = true
                addOnLayoutChangeListener(
                    ExpandableTextLayoutListener(
                        this, originalText, onFolded, false,
                        foldedSuffix, suffixColor, onSuffixClick = onSuffixClick
                    )
                )
            }
        }
    }
}
