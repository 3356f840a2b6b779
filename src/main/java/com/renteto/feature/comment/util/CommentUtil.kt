/*
 * Stateless helpers for comment screens. They build a skeleton shape for the loading comment list,
 * format nicknames and author labels, fix the reply display cap, and parse UTC time strings. They
 * also turn markdown-style links into clickable blue spans. The functions do not depend on each
 * other; the only state is the scratch RectF inside each clipper, which clipShadow and clipLine
 * share.
 */
package com.renteto.feature.comment.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.news.routing.NewsIntents
import com.renteto.R
import com.renteto.android.compo.view.NBUIShadowProgress
import com.renteto.data.GlobalDataCache
import com.renteto.data.comment.Comment
import app.work3.DisplayUtils
import util.HashUtil
import app.ui.ButtonClickHandler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

object CommentUtil {

    const val PAGE_POPUP = "popup"

    // check activity if return request code is as the same as current module
    @JvmStatic
    fun checkActivityResultForAddComment(requestCode: Int): Boolean {
        // True only when the request code equals 131.
        return requestCode == 131
    }

    /**
     * The getter builds a new clipper on every access, so each caller gets its own scratch RectF.
     */
    @JvmStatic
    val commentListStyle: NBUIShadowProgress.ShadowClipper
        get() = object : NBUIShadowProgress.ShadowClipper {
            private val r = RectF()

            override fun clipShadow(
                path: Path,
                rect: RectF,
                res: Resources
            ) {
                val radius = DisplayUtils.dpToPx(22).toFloat()
                val padding = DisplayUtils.dpToPx(12)
                val marginLeft = DisplayUtils.dpToPx(12)
                val diameter = radius * 2
                val lineLeft = rect.left + marginLeft + radius
                // textLeft is twice lineLeft and is added to rect.left; e.g. with rect.left = 0,
                // marginLeft = 12 and radius = 22, lineLeft = 34 and textLeft = 68.
                val textLeft = lineLeft * 2
                // One row is four icon radii tall; e.g. a 352px-high rect with radius = 22px gives 4
                // rows, and any remainder is left unclipped.
                val lineCount = (rect.height() / (4 * radius)).toInt()

                // Starts as a zero-height rect at rect.top so the first row is placed relative to
                // the top edge.
                r.set(
                    rect.left + textLeft,
                    rect.top,
                    rect.right - marginLeft, rect.top
                )
                for (lc in 0 until lineCount) {
                    // Moves r down half a radius; the set below then starts the next bar at that
                    // shifted bottom, with the bar padding tall.
                    r.offset(0f, radius / 2)
                    r.set(
                        rect.left + textLeft,
                        r.bottom,
                        rect.right - marginLeft,
                        r.bottom + padding
                    )
                    // header icon clip
                    path.addCircle(lineLeft, r.top + radius, radius, Path.Direction.CW)
                    // header line clip
                    clipLine(path, r, r.bottom + diameter, radius)
                }
            }

            // Adds rounded bars, each lineHeight lower than the last, until the top reaches maxY;
            // the corner radius is a tenth of lineHeight. r is left at its final position, and the
            // next row resets its horizontal bounds.
            private fun clipLine(path: Path, r: RectF, maxY: Float, lineHeight: Float) {
                val corner = lineHeight / 10
                var i = 0
                while (r.top < maxY) {
                    var right = r.right
                    // lines after the first one are shortened
                    if (i == 1) {
                        // The scaled right edge is assigned only after this pass's bar is added,
                        // so the first two bars keep full width and later ones end at 0.65 of the
                        // original right x-coordinate.
                        right *= 0.65f
                    }
                    path.addRoundRect(r, corner, corner, Path.Direction.CW)
                    r.offset(0f, lineHeight)
                    r.right = right
                    i++
                }
            }
        }

    /**
     * A null comment nickname yields a single space. Otherwise your own comments show the active
     * account's formatted nickname, and other comments show their own formatted nickname.
     * Anonymous comments show name followed by the localized anonymous label in parentheses, where
     * name is the account nickname for your own comments and the raw nickname for others.
     */
    @JvmStatic
    fun getCommentNickName(cxt: Context, comment: Comment): String? {
        var name = comment.nickname
        if (comment.mine) {
            name = ButtonClickHandler.formatText(GlobalDataCache.getInstance().activeAccount.nickname)
        }

        return if (comment.nickname != null) {
            var displayName = name.takeIf { comment.mine } ?: ButtonClickHandler.formatText(comment.nickname)
            if (comment.anonymous) {
                displayName = HashUtil.concat(name, "(", cxt.resources.getString(R.string.comment_publish_anonymous), ")")
            }
            displayName
        } else " "
    }

    @JvmStatic
    fun setAuthorLabel(authorLabel: TextView, comment: Comment, show: Boolean) {
        if (show) {
            authorLabel.visibility = View.VISIBLE
            // isAuthor chooses the self-author label; any other shown comment gets the reporter
            // label.
            authorLabel.setText(if (comment.isAuthor) R.string.comment_author_self else R.string.comment_story_reporter)
        } else {
            authorLabel.visibility = View.GONE
        }
    }

    @JvmStatic
    fun getShowMaxRepliesCount(): Int {
        return 3
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun getTimeStampFromTimeString(time: String): Long {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Input must be "yyyy-MM-dd HH:mm:ss" and is read as UTC; unparseable text throws
        // ParseException, and a null parse result gives 0.
        val fomatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        fomatter.timeZone = TimeZone.getTimeZone("UTC")
        val parse = fomatter.parse(time)
        return parse?.time ?: 0
    }

    @JvmStatic
    fun parseMarkdownLinks(context: Context, content: String): SpannableStringBuilder {
        // Each replacement shortens the builder, so match indices taken from the original content
        // must be moved left by the characters already removed.
        val spannableStringBuilder = SpannableStringBuilder(content)
        // Adjust offset to account for removed characters
        var offset = 0

        // This regex matches markdown links ([display text](URL))
        val regex = "\\[([^]]+)]\\(([^)]+)\\)".toRegex()
        // Matching runs on the unchanged content string, not on the builder being edited.
        for (matchResult in regex.findAll(content)) {
            val displayText = matchResult.groupValues[1]
            val url = matchResult.groupValues[2]
            // E.g. "[ab](x.y)" is 9 characters and leaves "ab", so every later match shifts left
            // by 7.
            val start = matchResult.range.first - offset
            val end = start + matchResult.value.length // Use the end of the entire match

            // Replace the markdown link text with the display text
            spannableStringBuilder.replace(start, end, displayText)
            // The span covers only the inserted display text; exclusive bounds keep text typed
            // next to it from joining the link.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Failures while opening the URL are printed rather than propagated to the
                        // click handler.
                        try {
                            // Open the URL when the display text is clicked
                            NewsIntents.openUrl(context, url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Links are drawn in the text_blue color without an underline.
                        ds.isUnderlineText = false
                        ds.color = context.getColor(R.color.text_blue)
                    }
                },
                start,
                start + displayText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Update the offset after replacing the link text
            offset += (end - start) - displayText.length
        }
        return spannableStringBuilder
    }

}
