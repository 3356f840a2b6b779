/*
 * Sends taps on URL spans in a TextView to a callback instead of the default link handling. On
 * finger lift it maps the touch point to a text offset and looks for a URLSpan there.
 */
package com.renteto.feature.profile.v1

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

internal class ModalLinkMovementMethod(private val onLinkClick: (String) -> Unit) :
    LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // Touch coordinates are made relative to the text layout by removing padding and
            // adding scroll.
            val x = event.x.toInt() - widget!!.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val linkSpans = buffer?.getSpans(offset, offset, URLSpan::class.java)
            if (!linkSpans.isNullOrEmpty()) {
                // Only the first span's URL is used, and the callback is posted to run after this
                // touch event returns.
                widget.post { onLinkClick(linkSpans[0].url) }
                return true
            }
        }
        // Other events and taps off any link get the standard LinkMovementMethod behaviour.
        return super.onTouchEvent(widget, buffer, event)
    }
}
