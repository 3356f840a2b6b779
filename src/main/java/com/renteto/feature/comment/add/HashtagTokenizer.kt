/*
 * Tokens are runs between spaces or newlines, so a leading '#' stays inside the token being
 * completed, and each completed token gets one trailing space.
 */
package com.renteto.feature.comment.add

import android.widget.MultiAutoCompleteTextView

class HashtagTokenizer : MultiAutoCompleteTextView.Tokenizer {
    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var i = cursor
        val len = text.length
        while (i < len) {
            if (text[i] == ' ' || text[i] == '\n') {
                return i
            } else {
                i++
            }
        }
        return len
    }

    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor - 1
        while (i >= 0 && text[i] != ' ' && text[i] != '\n') {
            i--
        }
        return if (i < 0 || text[i] != '#') i + 1 else i
    }

    override fun terminateToken(text: CharSequence): CharSequence {
        return "$text "
    }
}
