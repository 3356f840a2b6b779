/*
 * Turns a text view's next layout into a folded and an expanded version of its text. Once
 * registered, it waits for a layout and reads how many lines the full text takes. It then cuts the
 * third line back so an ellipsis and a styled suffix fit, and stores both texts on the
 * ExpandableTextView. Finally it asks the view to show whichever text its expanded flag selects
 * and unregisters itself, so the work runs once per registration.
 */
package com.renteto.android.compo.view.textview

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import kotlin.math.min

class ExpandableTextLayoutListener(
    val textView: ExpandableTextView,
    val text: CharSequence,
    val onFolded: ((foldable: Boolean) -> Unit)?,
    val expandedOnFold: Boolean,
    private val suffix: String,
    private val suffixColor: Int,
    private val underlineSuffix: Boolean = false,
    private val onSuffixClick: (() -> Unit)? = null,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {

        // Without a layout nothing can be measured, so the listener drops out without building the
        // folded or expanded text.
        if (textView.layout == null) {
            textView.removeOnLayoutChangeListener(this)
            return
        }

        // Text under three lines fits without folding, so the view is marked expanded and not
        // foldable. Exactly three lines take expandedOnFold, and more lines keep the current flag.
        if (textView.layout.lineCount < 3) {
            textView.expanded = true
            textView.foldable = false
            onFolded?.invoke(false)
        } else if (textView.layout.lineCount == 3) {
            textView.expanded = expandedOnFold
        }
        // The last visible line is the third line, or the last line when there are fewer. With
        // five lines this is line index 2.
        val endOfLastLine = textView.layout.getLineEnd(
            min(
                3,
                textView.layout.lineCount
            ) - 1
        )
        val startOfLastLine = textView.layout.getLineStart(
            min(
                3,
                textView.layout.lineCount
            ) - 1
        )
        // Width reserved for the ellipsis, two spaces and the suffix, plus three extra characters
        // as margin.
        val tailExtra = textView.layout.paint.measureText("...  $suffix###")
        // Walk back along the last visible line to a space that leaves room for the ellipsis and suffix
        val idx =
            (endOfLastLine - 1 downTo startOfLastLine)
                .find {
                    // For example, a 600 px wide layout with a 120 px tail accepts only a space
                    // that starts left of 480 px. If no space qualifies, the cut falls at the
                    // start of the line.
                    textView.layout.getPrimaryHorizontal(it) < textView.layout.width - tailExtra &&
                        (it >= text.length || text[it] == ' ')
                }
                ?: startOfLastLine
        // An index past the end of the text keeps the whole text.
        val cleanedText = if (idx <= text.length) {
            text.subSequence(0, idx)
        } else {
            text
        }
        val foldedText =
            SpannableStringBuilder(cleanedText)
                .append("...")
                .append("  ")
                .append(suffix)

        // The bold, color, optional underline and click spans all cover exactly the suffix
        // characters at the end.
        foldedText.setSpan(
            StyleSpan(
                Typeface.BOLD
            ),
            foldedText.length - suffix.length,
            foldedText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        foldedText.setSpan(
            ForegroundColorSpan(suffixColor),
            foldedText.length - suffix.length,
            foldedText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        if (underlineSuffix) {
            foldedText.setSpan(
                UnderlineSpan(),
                foldedText.length - suffix.length,
                foldedText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (onSuffixClick != null) {
            foldedText.setSpan(
                SuffixClickSpan(onSuffixClick),
                foldedText.length - suffix.length,
                foldedText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The bold run goes from boldTextStartIndex to the end and is applied only when that index
        // lies inside the folded text. The same check is repeated for the expanded text because
        // the two lengths differ.
        if (textView.boldTextStartIndex >= 0 && textView.boldTextStartIndex <= foldedText.length) {
            foldedText.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                textView.boldTextStartIndex,
                foldedText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        textView.foldedText = foldedText

        val expandedText = SpannableStringBuilder(text)
        if (textView.boldTextStartIndex >= 0 && textView.boldTextStartIndex <= expandedText.length) {
            expandedText.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                textView.boldTextStartIndex,
                expandedText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        textView.expandedText = expandedText

        // Passing null keeps the expanded flag set above.
        textView.applyExpanded(null)

        textView.removeOnLayoutChangeListener(this)
    }

    /**
     * Runs the given action on click. It only gets clicks if the TextView's movement method passes
     * touches to clickable spans.
     */
    class SuffixClickSpan(private val action: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            action.invoke()
        }

        // Leaves the paint untouched so the suffix keeps the styling of its other spans
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
