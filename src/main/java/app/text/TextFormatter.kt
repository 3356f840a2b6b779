package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config2.AppConfigHolder
import app.news.routing.NewsIntents

/**
 * The sign-up notice of the login screens: [intro], then the terms of use and the privacy policy
 * in [linkColor], each opening its page for the app's locale (AppConfigHolder).
 */
object TextFormatter {

    @JvmStatic
    fun format(linkColor: Int, intro: String, terms: String, privacy: String): CharSequence {
        val config = AppConfigHolder.getInstance()
        val text = SpannableStringBuilder(intro).append(' ')
        appendLink(text, terms, config.termsUrl, linkColor)
        text.append(" & ")
        appendLink(text, privacy, config.privacyUrl, linkColor)
        return text
    }

    private fun appendLink(text: SpannableStringBuilder, label: String, url: String, linkColor: Int) {
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                NewsIntents.openUrl(widget.context, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
