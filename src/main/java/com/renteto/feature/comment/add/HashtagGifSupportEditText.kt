/*
 * Extends a multi-token autocomplete field so it takes GIFs committed by the keyboard, colors
 * hashtags, suggests hashtags while they are typed and keeps link markup behind linked words. A
 * keyboard GIF reaches onGifSelectedListener as a content URI. addHyperLink remembers each link's
 * markup in originalHtmlMap under its display text, getOriginalText puts that markup back, and
 * every edit drops entries whose display text is gone. initialize must run before typing, since it
 * installs the adapter, tokenizer, click handler and the watcher that drives lookups, highlighting
 * and whole-hashtag deletion.
 */
package com.renteto.feature.comment.add


import com.renteto.R
import dispatchers.AppDispatchers
import app.coroutine.CoroutineLauncher
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.lifecycleScope
import com.renteto.api.NBService
import com.renteto.feature.comment.data.HashtagCount
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.widgets.textview.TextViewUtil
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.AdapterView
import kotlinx.coroutines.withContext
import androidx.activity.ComponentActivity
import java.util.regex.Pattern

class HashtagGifSupportEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    var onGifSelectedListener: ((Uri) -> Unit)? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(outAttrs)

        // Accept only GIF from keyboard
        outAttrs.contentMimeTypes = arrayOf("image/gif")

        // The wrapper sends the keyboard's commitContent calls to the listener below; true tells
        // the keyboard the content was taken, false refuses it.
        return InputConnectionCompat.createWrapper(
            ic!!,
            outAttrs,
            object : InputConnectionCompat.OnCommitContentListener {
                override fun onCommitContent(
                    inputContentInfo: InputContentInfoCompat,
                    flags: Int,
                    opts: Bundle?,
                ): Boolean {
                    // Ask for read access to the committed content when the keyboard grants it
                    if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                        try {
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            // If the permission request throws, the commit is refused and the
                            // listener is not called.
                            return false
                        }
                    }

                    // Only content described as image/gif reaches the listener; any other type
                    // returns false.
                    if (inputContentInfo.description.hasMimeType("image/gif")) {
                        val gifUri = inputContentInfo.contentUri
                        handleGif(gifUri)
                        return true
                    }
                    return false
                }
            }
        )
    }

    private fun handleGif(gifUri: Uri) {
        onGifSelectedListener?.invoke(gifUri)
    }

    /**
     * Maps display text to markup, e.g. "Docs" to "[Docs](u1)". There is one entry per display
     * text, so a later link with the same text replaces the markup for every span showing that
     * text.
     */
    private val originalHtmlMap = mutableMapOf<String, String>()

    /**
     * Runs after every edit. It checks plain containment, so an entry survives while its words
     * still appear somewhere, even unlinked.
     */
    private fun updateOriginalHtml(editable: Editable?) {
        if (editable == null)
            return

        val currentText = editable.toString()
        for ((displayText, htmlText) in originalHtmlMap.entries.toList()) {
            if (!currentText.contains(displayText)) {
                originalHtmlMap.remove(displayText)
            }
        }
    }

    // Replaces each tracked link (a display text the field holds under a URLSpan) with its
    // original link markup
    private fun getOriginalHtml(text: Spanned): String {
        val htmlString = SpannableStringBuilder(text)
        // Only the linked ranges are replaced, never plain words that happen to match a display
        // text. Replacing from the last link back keeps the earlier links' positions valid.
        text.getSpans(0, text.length, URLSpan::class.java).sortedByDescending { text.getSpanStart(it) }.forEach {
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            originalHtmlMap[text.substring(start, end)]?.let { html -> htmlString.replace(start, end, html) }
        }
        return htmlString.toString()
    }

    /**
     * Appends with one space before unless the field is empty or already ends in a space, and one
     * after: "nice" plus "#trip" gives "nice #trip ". The old text is a prefix of the new one, so
     * its link spans keep the same offsets.
     */
    fun addHashtag(hashtag: String) {
        val currentText = text.toString()

        // Ensure proper spacing and append hashtag
        val updatedText = when {
            currentText.isNotEmpty() && !currentText.endsWith(" ") -> "$currentText $hashtag "
            else -> "$currentText$hashtag "
        }

        // Create a SpannableString to apply color effect
        val spannableString = SpannableString(updatedText)
        // The links already in the field keep their URLSpans, so they are still sent as markup.
        TextUtils.copySpansFrom(text, 0, currentText.length, URLSpan::class.java, spannableString, 0)
        // Group 2 is the hashtag; group 1 requires start or whitespace before '#', so the "#b" in
        // "a#b" stays uncolored.
        val pattern = Pattern.compile("(^|\\s)(#\\w+)")  // Regex to match hashtags
        val matcher = pattern.matcher(updatedText)

        // Apply color span to all hashtags in the text
        while (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.comment_hashtag_blue)),
                matcher.start(2),
                matcher.end(2),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set the text with the updated spannable string
        setText(spannableString)

        // Set cursor position at the end
        setSelection(spannableString.length)
    }

    /**
     * Current links are expanded back to markup, the new markup is appended with no space, and
     * TextViewUtil builds the shown text from the whole string: with "see Docs" linked, adding
     * ("Site", "u2") passes "see [Docs](u1)[Site](u2)". Empty display text or url does nothing.
     */
    fun addHyperLink(displayText: String, url: String) {
        if (displayText.isNotEmpty() && url.isNotEmpty()) {
            // Add to our map for later retrieval
            val htmlText = "[$displayText](${url})"
            originalHtmlMap[displayText] = htmlText

            val text = getOriginalHtml(text) + htmlText
            val builder = TextViewUtil.highlightHashTagAndHyperlink(context, text)
            builder.append(" ")
            setText(builder)
            setSelection(builder.length)
        }
    }

    /**
     * The text to submit: every tracked link span turned back into its markup, hashtags left as
     * typed.
     */
    fun getOriginalText(): String {
        // Get the current text from the EditText
        return getOriginalHtml(text)
    }

    /**
     * Each call adds another watcher, so this is meant to run once. removeDefaultHashTagIfNeeded
     * receives every highlighted hashtag's text after each edit, repeats included.
     */
    fun initialize(
        removeDefaultHashTagIfNeeded: (String) -> Unit
    ) {
        val suggestions = mutableListOf<HashtagCount>()
        val mAdapter = HashtagAutoCompleteAdapter(context, suggestions)
        setAdapter(mAdapter)
        setTokenizer(HashtagTokenizer())

        // Set item click listener
        onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val suggestion = mAdapter.getItem(position)

            val hashtag = suggestion.hashtag
            val cursorPos = selectionStart
            val text = text.toString()

            // The character just before the cursor is left out of the search, so a trailing space
            // there does not stop the $ anchor from matching.
            val hashtagRegex = "#(\\w+)$".toRegex()
            // Find the hashtag before cursor
            val hashtagMatch = hashtagRegex.find(text.substring(0, cursorPos - 1))
            if (hashtagMatch != null) {
                val start = hashtagMatch.range.first
                val end = cursorPos

                // Get the existing hashtag text
                val existingText = text.substring(start, end)

                // Compare hashtag (ignore case)
                val shouldRemoveOldText = !existingText.equals(hashtag, ignoreCase = true)

                // The replaced range runs to the cursor, including that skipped character; the
                // cursor then goes after the hashtag and one space.
                if (shouldRemoveOldText) {
                    // Replace old text with new hashtag
                    this.text.replace(start, end, "$hashtag ")
                }

                // Set cursor after new hashtag
                setSelection(start + hashtag.length + 1)
            }
        }

        // Add a text watcher to check for hashtags as user types
        addTextChangedListener(object : TextWatcher {
            // Set in beforeTextChanged and read, then reset, in afterTextChanged of the same edit.
            private var isDeleting = false
            private var deleteStartIndex = -1
            // Counts text changes; a lookup result is applied only if no later change happened
            // while it ran.
            private var latestRequestId = 0

            // Flags an edit that removes characters while the trimmed text before the old cursor
            // ends in '#' plus word characters. Because of the trim, erasing the space after "#tag
            // " also counts.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Check if the user is deleting text
                if (count > 0 && (after == 0 || (after >= 1 && after < count))) {
                    val text = s.toString()
                    val cursorPos = selectionStart

                    // Check if we're potentially deleting a hashtag
                    val pattern = Pattern.compile("(#\\w*)$") // Matches the hashtag before the cursor
                    val textBeforeCursor = text.substring(0, cursorPos).trim()
                    val matcher = pattern.matcher(textBeforeCursor)

                    if (matcher.find()) {
                        isDeleting = true
                        deleteStartIndex = matcher.start()
                    } else {
                        isDeleting = false
                        deleteStartIndex = -1
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val cursorPosition = selectionStart

                // Get the current word/token at cursor position
                val currentToken = extractCurrentHashtag(text, cursorPosition)
                val requestId = ++latestRequestId

                if (currentToken != null && currentToken.startsWith("#")) {
                    // The length includes '#': "#cat" queries the server with "cat", while "#ca"
                    // is offered as its own single suggestion with count 0.
                    if (currentToken.length >= 4) {
                        (VideoUtils.scanForActivity(context) as? ComponentActivity)?.let {
                            CoroutineLauncher.launchWithErrorHandler(it.lifecycleScope, null) {
                                val response = NBService.service.getHashtagPrefix(currentToken.substring(1))
                                // Most viewed hashtags first, each prefixed with '#'
                                val hashtags = response.data
                                    ?.sortedByDescending { it.viewCount }
                                    ?.map { HashtagCount("#${it.hashtag}", it.viewCount) }
                                    ?.toList()
                                    ?: emptyList()
                                // A response for an older token is discarded; a null or empty
                                // result closes the dropdown.
                                withContext(AppDispatchers.main) {
                                    if (requestId != latestRequestId) return@withContext
                                    suggestions.clear()
                                    suggestions.addAll(hashtags)
                                    mAdapter.updateData(suggestions)

                                    if (hashtags.isNotEmpty())
                                        adjustPosAndshowDropDown()
                                    else
                                        dismissDropDown()
                                }
                            }
                        }
                    } else {
                        val hashtags = arrayListOf(HashtagCount(currentToken, 0))
                        suggestions.clear()
                        suggestions.addAll(hashtags)
                        mAdapter.updateData(suggestions)
                        adjustPosAndshowDropDown()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                updateOriginalHtml(s)
                val currentCursorPos = selectionStart
                // Nothing is removed or recolored when the cursor is at 0 or the field is empty.
                if (currentCursorPos > 0 && s.isNotEmpty()) {
                    // Removes what is left of the touched hashtag: backspacing at the end of "hi
                    // #travel" leaves "#trave" before the cursor, which is removed, giving "hi "
                    // with the cursor at 3. The $ anchor allows only the match ending at the
                    // cursor.
                    if (isDeleting && deleteStartIndex >= 0) {
                        // We were deleting a hashtag
                        val pattern = Pattern.compile("(#[\\w,''-]+)$")
                        val matcher = pattern.matcher(s.subSequence(0, currentCursorPos).toString())

                        var start = -1
                        var end = -1

                        while (matcher.find()) {
                            start = matcher.start(1)
                            end = matcher.end(1)
                        }

                        if (start != -1) {
                            // Remove the hashtag at cursor
                            s.replace(start, end, "")
                            setSelection(start)
                        }

                        isDeleting = false
                        deleteStartIndex = -1
                    }

                    // Apply regular hashtag highlighting
                    val pattern = Pattern.compile("(^|\\s)(#[\\w,''-]+)")
                    // This pattern also lets hashtags contain commas, apostrophes and hyphens, and
                    // every foreground color span is removed first, not only hashtag colors.
                    val matcher = pattern.matcher(s)

                    // Remove existing color spans to reset color
                    val spans = s.getSpans(0, s.length, ForegroundColorSpan::class.java)
                    spans.forEach { s.removeSpan(it) }

                    // Apply new color span to all hashtags in the text
                    while (matcher.find()) {
                        val start = matcher.start(2)
                        val end = matcher.end(2)

                        removeDefaultHashTagIfNeeded(s.subSequence(start, end).toString())
                        s.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.comment_hashtag_blue)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // For "go #beach now" with the cursor after "#bea", returns "#beach". Returns null
            // when no '#' precedes the cursor or a space lies between. Only spaces end a token
            // here, not newlines.
            private fun extractCurrentHashtag(text: String, cursorPosition: Int): String? {
                val tokenStart = text.lastIndexOf('#', cursorPosition - 1)
                return if (tokenStart != -1 && ' ' !in text.substring(tokenStart, cursorPosition)) {
                    val tokenEnd = text.indexOf(' ', tokenStart).let {
                        if (it == -1) text.length else it
                    }
                    text.substring(tokenStart, tokenEnd)
                } else
                    null
            }

            // The offset is measured from the view's bottom edge: height 300 with the cursor line
            // ending at 120 gives -180, placing the dropdown under that line. Without a layout the
            // previous offset stays.
            private fun adjustPosAndshowDropDown() {
                // Set the dropdown position
                run {
                    val selectionLocation = selectionStart
                    layout?.let { layout ->
                        if (selectionLocation >= 0 && minLines > 0) {

                            val line = layout.getLineForOffset(selectionLocation)
                            val top = layout.getLineTop(line)
                            val bottom = layout.getLineBottom(line)
                            val selectionHeight = bottom - top
                            val lineBottom = top + selectionHeight

                            dropDownVerticalOffset = lineBottom - height
                        }
                    }
                }
                showDropDown()
            }
        })
    }

    /**
     * Releases the GIF callback on detach; a reattached view needs it set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onGifSelectedListener = null
    }
}
