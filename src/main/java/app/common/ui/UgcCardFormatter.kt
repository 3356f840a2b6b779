/*
 * Builds the display parts of a UGC short-post card: link-styled post text, the author app bar and
 * folded expandable text. linkifyNonTwitterText finds URLs and hashtags, shortens long URLs in
 * place, then swaps each URLSpan for a UrlClickableSpan plus a colour span. setupExpandableText
 * passes its result to the folding view. bindAppBarAuthor fills the app bar views from a card, and
 * toUGCShortPostCard converts a post into a card so binders that take a card can use it.
 */
package app.common.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import com.renteto.feature.ugc.databinding.UgcAppBarBinding
import com.renteto.android.compo.view.textview.ExpandableTextView
import app.util.GsonHolder
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.videocreator.post.api.UGCShortPost
import com.renteto.feature.video.VideoUtils
import java.util.regex.Pattern

/**
 * UGC Card UI 格式化工具
 */
object UgcCardFormatter {

    @JvmField
    val sharedLazy = lazy(RichTextBuilderFactory(0))

    @JvmField
    val linkPattern: Pattern = Pattern.compile(
        "((?:http[s]?://|www\\.)[^\\s]+)|(#\\w+)",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * 为 TextView 中的 URL 和 #hashtag 添加点击链接
     *
     * URL 超过 60 字符时截断显示
     */
    @JvmStatic
    fun linkifyNonTwitterText(context: Context, text: String): SpannableStringBuilder {
        val matcher = linkPattern.matcher(text)
        val ssb = SpannableStringBuilder(text)
        // Matcher positions refer to the original text, but the builder shrinks as URLs are
        // shortened; offset holds how many characters have been removed so far.
        var offset = 0

        while (matcher.find()) {
            val url = matcher.group(1)
            val tag = matcher.group(2)

            if (url != null) {
                // URL 长度 > 60 时截断, 显示文本 = 前 57 字符 + "..." 或原样
                val displayText = if (url.length > 60) {
                    val truncated = url.substring(0, 57)
                    val built = StringBuilder()
                    built.append(truncated)
                    built.append("...")
                    built.toString()
                } else {
                    url
                }
                val start = matcher.start(1) - offset
                val end = matcher.end(1) - offset
                ssb.replace(start, end, displayText)
                // The span keeps the full URL as its target even when the visible text is
                // shortened.
                val urlSpan = URLSpan(url)
                val spanStart = start
                val spanEnd = start + displayText.length
                ssb.setSpan(urlSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 修正后续 offset (显示文本更短)
                offset += url.length - displayText.length
            } else if (tag != null) {
                // Hashtags are not replaced, so offset is only applied here and not changed; the
                // span covers the '#' too.
                val start = matcher.start(2) - offset
                val end = matcher.end(2) - offset
                val hashSpan = URLSpan(tag)
                ssb.setSpan(hashSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Second pass: the builder starts from a plain String, so these are exactly the spans set
        // above. Start, end and flags are read before removeSpan, since a removed span no longer
        // has a position.
        val spans = ssb.getSpans(0, ssb.length, URLSpan::class.java)
        for (i in spans.indices) {
            val span = spans[i]
            val spanStart = ssb.getSpanStart(span)
            val spanEnd = ssb.getSpanEnd(span)
            val spanFlags = ssb.getSpanFlags(span)
            val clickableSpan = UrlClickableSpan(span, context)
            ssb.removeSpan(span)
            ssb.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
            val colorSpan = ForegroundColorSpan(context.getColor(2131101621))
            ssb.setSpan(colorSpan, spanStart, spanEnd, spanFlags)
        }
        return ssb
    }

    /**
     * 使用 UgcAppBarBinding 处理 media 头部 (作者信息)
     *
     * 逻辑:
     * 1. getMediaIcon() 有值时显示头像, 否则隐藏
     * 2. getMediaAccount() → actionText
     * 3. getHandle() 非空时 titleText 显示 "@handle", 否则隐藏
     * 4. showDate 为 true 时 tagText 显示 "  •  date", 否则隐藏
     */
    @JvmStatic
    fun bindAppBarAuthor(binding: UgcAppBarBinding, card: UGCShortPostCard, showDate: Boolean) {
        // 头像与账号名的点击共用同一回调
        val accountAction = DispatchFunction(card, 0)

        // An avatar URL that is null or empty hides the avatar view, and no click listener is set.
        val coverImage = binding.coverImage
        val mediaIcon = card.mediaIcon
        if (mediaIcon != null && mediaIcon.length != 0) {
            coverImage.visibility = View.VISIBLE
            coverImage.loadImage(4, card.mediaIcon)
            coverImage.setOnClickListener(DispatchClickListener(0, accountAction, coverImage))
        } else {
            coverImage.visibility = View.GONE
        }

        val actionText = binding.actionText
        actionText.text = card.mediaAccount
        actionText.setOnClickListener(ActionClickListener(0, accountAction, actionText))

        // The collapsing layout is shown on every call, whatever the card contains.
        binding.collapsingLayout.visibility = View.VISIBLE

        val handle = card.handle
        val titleText = binding.titleText
        if (handle != null && handle.length > 0) {
            // A handle of "abc" is shown as "@abc".
            titleText.text = String.format("@%s", card.handle)
            titleText.visibility = View.VISIBLE
        } else {
            titleText.visibility = View.GONE
        }

        val tagText = binding.tagText
        if (showDate) {
            tagText.visibility = View.VISIBLE
            val date = card.date
            val context = tagText.context
            // The bullet prefix separates the date from the text shown before it.
            tagText.text = "  •  " + VideoUtils.formatTime(date, context)
        } else {
            tagText.visibility = View.GONE
        }

        // The subtitle is hidden on every call.
        binding.subtitleText.visibility = View.GONE
    }

    /**
     * ExpandableTextView 内容设置
     * 文本经 linkifyNonTwitterText() 处理, 折叠时显示 3 行
     */
    @JvmStatic
    fun setupExpandableText(textView: ExpandableTextView, text: String?, context: Context) {
        // Null text becomes an empty string and skips linkifying.
        val builder: CharSequence = if (text != null) linkifyNonTwitterText(context, text) else ""

        ExpandableTextView.setFoldedText(textView, builder, 3, suffixColor = context.getColor(2131101617))
    }

}

/**
 * The post as a card, for binders that take a card: both read the same JSON names, so the post is
 * written out and read back as a UGCShortPostCard (absent values keep the card's defaults).
 */
fun UGCShortPost.toUGCShortPostCard(): UGCShortPostCard =
    GsonHolder.plainGson.fromJson(GsonHolder.plainGson.toJson(this), UGCShortPostCard::class.java)
