package app.common.ui

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.news.routing.NewsIntents
import com.renteto.feature.video.hashtag.VideoHashTagLandingActivity

/**
 * A ClickableSpan for the given URLSpan: hashtag links open the hashtag landing page,
 * other links open the URL. The link is drawn without underline.
 */
class UrlClickableSpan(val span: URLSpan, val context: Context) :
    ClickableSpan() {
    override fun onClick(view: View) {
        // A URL starting with '#' is treated as a hashtag rather than a web link, so a bare "#"
        // opens the landing page with an empty tag.
        if (span.url.startsWith("#")) {
            // The hashtag is the URL without its leading '#'
            val hashTag = span.url.substring(1, span.url.length)
            context.startActivity(VideoHashTagLandingActivity.getIntent(context, hashTag))
        } else {
            NewsIntents.openUrl(context, span.url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the underline is cleared; colour and other paint state are left unchanged.
        ds.isUnderlineText = false
    }
}
