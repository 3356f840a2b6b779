/*
 * Shows text cut to a set number of lines, ending in a clickable expand suffix, and toggles to the
 * full text with a collapse suffix. setOriginalText measures the text with a StaticLayout at the
 * width passed to initWidth and decides whether it is expandable. It builds the collapsed and the
 * full spannable once, and later toggles only swap between these two cached strings and the
 * TextView line limit. Suffix spans are rebuilt when their string or color changes, but texts
 * already built keep the old suffix text until setOriginalText runs again, so width and suffixes
 * should be set before it. An optional handler performs each conversion of text to a spannable
 * before measuring or display.
 */
package com.renteto.feature.widgets.textview

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import com.renteto.android.compo.view.textview.NBUIFontTextView

class ExpandableTextView : NBUIFontTextView {
    /**
     * Collapsed line limit used for truncation; -1 turns truncation off in setOriginalText. It is
     * kept apart from the TextView's own limit, which open() lifts to Int.MAX_VALUE.
     */
    private var mMaxLines = DEFAULT_MAX_LINE
    /**
     * Collapsed text (cut prefix, ellipsis, open suffix) and full text (original plus close suffix
     * when expandable), built by setOriginalText and swapped in by close() and open().
     */
    private var mCloseSpannableStr: SpannableStringBuilder? = null
    private var mOpenSpannableStr: SpannableStringBuilder? = null
    private var mOpenSuffixSpan: SpannableString? = null
    private var mCloseSuffixSpan: SpannableString? = null
    private var mOpenSuffixStr: String? = " Expand"
    private var mCloseSuffixStr: String? = " Collapse"
    /**
     * Read at draw time by the suffix spans: the open span applies its color even when it is zero,
     * while the close span skips zero.
     */
    private var mOpenSuffixColor = 0
    private var mCloseSuffixColor = 0

    /**
     * 记录当前的文本状态
     */
    private var isClosed = false // 是否为闭合状态
    /**
     * True only when the last setOriginalText found more lines than mMaxLines; switchOpenClose
     * does nothing while it is false.
     */
    private var mExpandable = false
    /**
     * When false, tapping a suffix does nothing, but a click on the view itself still toggles.
     */
    private var needSuffixClickEffect = true
    private var onTextStateChangeListener: OnTextStateChangeListener? = null
    private var mCharSequenceToSpannableHandler: CharSequenceToSpannableHandler? = null
    /**
     * Pixel width including padding, used for all measuring; stays zero until initWidth is called.
     */
    private var initWidth = 0

    /**
     * onTextLongerThanMaxLines fires once per setOriginalText when a limit is set; onTextOpened
     * and onTextClosed fire on each toggle, and initOpenState also fires onTextOpened.
     */
    interface OnTextStateChangeListener {
        fun onTextLongerThanMaxLines(isLongerThanMaxLines: Boolean)
        fun onTextOpened()
        fun onTextClosed()
    }

    /**
     * Replaces the default copy for every conversion, including truncated pieces. Its results get
     * suffixes appended, so it must return a new builder each call.
     */
    interface CharSequenceToSpannableHandler {
        fun charSequenceToSpannable(charSequence: CharSequence?): SpannableStringBuilder
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }


    /**
     * Returning false lets the framework skip an offscreen layer when alpha is applied to the
     * view.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Font padding is turned off here, and createStaticLayout copies that setting, so measured and
     * drawn line counts agree.
     */
    private fun initialize() {
        movementMethod = ExpandableLinkMovementMethod.getInstance()
        includeFontPadding = false
        updateOpenSuffixSpan()
        updateCloseSuffixSpan()
    }

    fun initWidth(initWidth: Int) {
        this.initWidth = initWidth
    }

    /**
     * 设置展开后的显示文本
     *
     * @param charSeq              文本
     */
    fun setOriginalText(
        charSeq: CharSequence
    ) {
        // Reset first, so a non-expandable text leaves an empty collapsed string instead of the
        // previous one.
        mCloseSpannableStr = SpannableStringBuilder()
        val maxLines = mMaxLines
        // Converted twice because mOpenSpannableStr gets the close suffix appended, while
        // originalText stays unsuffixed for measuring.
        val originalText: SpannableStringBuilder = charSequenceToSpannable(charSeq)
        mOpenSpannableStr = charSequenceToSpannable(charSeq)

        // A maxLines of -1 means no limit: the text is not expandable and nothing is
        // truncated.
        mExpandable = false
        if (maxLines != -1) {
            /**
             * 用StaticLayout获取原始文本的行数
             */
            val staticLayout = createStaticLayout(originalText)

            // 原始文本行数是否超过指定行数
            mExpandable = staticLayout.lineCount > maxLines
            onTextStateChangeListener?.onTextLongerThanMaxLines(mExpandable)

            if (mExpandable) {
                // 如果有收起后缀，就添加到展开文本的后缀（有后缀）
                if (mCloseSuffixSpan != null) {
                    mOpenSpannableStr!!.append(mCloseSuffixSpan)
                }

                // 获取到展开的指定行的末尾
                val endPos = staticLayout.getLineEnd(maxLines - 1)

                // 获取到展开行对应的文本片段，转为 SpannableStringBuilder类型
                if (charSeq.length <= endPos) {
                    mCloseSpannableStr = charSequenceToSpannable(charSeq)
                } else {
                    mCloseSpannableStr = charSequenceToSpannable(charSeq.subSequence(0, endPos))
                }

                val closeText = charSequenceToSpannable(mCloseSpannableStr!!)
                if (mOpenSuffixSpan != null) {
                    closeText.append(mOpenSuffixSpan)
                }

                /**
                 * 收起后缀（包括展开按钮）的显示占了不只一行，那么缩减展开文字的长度
                 * 然后重新添加收起后缀，进行判断，直到新的行数 <= 指定行数
                 */
                var layout = createStaticLayout(closeText)
                // Each pass drops one character and re-measures prefix plus open suffix. If 120
                // characters plus " Expand" wrap to 4 lines, it tries 119, 118, and so on until
                // the result fits in 3 lines or the prefix is empty.
                while (layout.lineCount > maxLines) {
                    val lastSpace = mCloseSpannableStr!!.length - 1
                    if (lastSpace == -1) {
                        break
                    }
                    if (charSeq.length <= lastSpace) {
                        mCloseSpannableStr = charSequenceToSpannable(charSeq)
                    } else {
                        mCloseSpannableStr = charSequenceToSpannable(charSeq.subSequence(0, lastSpace))
                    }
                    val closeSpannableStr2 = charSequenceToSpannable(mCloseSpannableStr!!)
                    if (mOpenSuffixSpan != null) {
                        closeSpannableStr2.append(mOpenSuffixSpan)
                    }
                    layout = createStaticLayout(closeSpannableStr2)
                }

                // 为后缀腾出位置的截断位置
                val lastIndex = mCloseSpannableStr!!.length - (mOpenSuffixSpan?.length ?: 0)

                // Steps back by the suffix length so the ellipsis and suffix take the room of the
                // last kept characters. With 112 kept and " Expand" (7 characters), lastIndex is
                // 105.
                if (lastIndex >= 0 && charSeq.length > lastIndex) {
                    val prevClosePosSpanStr =
                        charSeq.subSequence(lastIndex, lastIndex + (mOpenSuffixSpan?.length ?: 0))

                    // 按英文字符数的差值回退截断位置
                    val subtract = hasEnCharCount(prevClosePosSpanStr) - hasEnCharCount(mOpenSuffixSpan)
                    // subtract is positive only when the replaced slice holds more printable ASCII
                    // than the suffix. With the all-ASCII default suffix it is at most zero, so
                    // the cut stays at lastIndex.
                    val cutPos = if (subtract > 0) lastIndex - subtract else lastIndex
                    // toString() drops any spans in the kept part before "..." is added.
                    mCloseSpannableStr =
                        charSequenceToSpannable(charSeq.subSequence(0, cutPos).toString() + "...")
                }

                // 切换为收起状态（使用收起后缀）
                if (mOpenSuffixSpan != null) {
                    mCloseSpannableStr!!.append(mOpenSuffixSpan)
                }
            }
        }
        // Every new text starts collapsed when it is expandable, whatever the previous toggle
        // state was.
        isClosed = mExpandable
        if (isClosed) {
            text = mCloseSpannableStr
            // A click anywhere on the view also toggles. The listener is left in place afterwards;
            // for later short texts switchOpenClose returns early.
            super.setOnClickListener { onSetOriginalTextClick(it) }
        } else {
            text = mOpenSpannableStr
        }
    }

    /**
     * Falls back to a plain SpannableStringBuilder copy when no handler is set.
     */
    private fun charSequenceToSpannable(charSequence: CharSequence?): SpannableStringBuilder {
        return mCharSequenceToSpannableHandler?.charSequenceToSpannable(charSequence)
            ?: SpannableStringBuilder(charSequence)
    }

    private fun onSetOriginalTextClick(view: View) {
        switchOpenClose()
    }

    private fun updateOpenSuffixSpan() {
        if (TextUtils.isEmpty(mOpenSuffixStr)) {
            mOpenSuffixSpan = null
            return
        }
        mOpenSuffixSpan = SpannableString(mOpenSuffixStr)
        mOpenSuffixSpan!!.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            mOpenSuffixStr!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span reads needSuffixClickEffect and mOpenSuffixColor from the view when tapped or
        // drawn, so a later color change also shows on already built text at the next redraw.
        mOpenSuffixSpan!!.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (needSuffixClickEffect) switchOpenClose()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(mOpenSuffixColor)
                ds.isUnderlineText = false
            }
        }, 0, mOpenSuffixStr!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private fun updateCloseSuffixSpan() {
        if (TextUtils.isEmpty(mCloseSuffixStr)) {
            mCloseSuffixSpan = null
            return
        }
        mCloseSuffixSpan = SpannableString(mCloseSuffixStr)
        mCloseSuffixSpan!!.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            mCloseSuffixStr!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable range starts at index 1, so the first character (the space in the default
        // suffix) is not a link.
        mCloseSuffixSpan!!.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (needSuffixClickEffect) switchOpenClose()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // A value of zero leaves the paint color alone.
                if (mCloseSuffixColor != 0) {
                    ds.color = mCloseSuffixColor
                }
                ds.isUnderlineText = false
            }
        }, 1, mCloseSuffixStr!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 切换文本的展开和收起状态
     */
    fun switchOpenClose() {
        if (!mExpandable) {
            return
        }
        isClosed = !isClosed
        if (isClosed) {
            close()
        } else {
            open()
        }
    }

    private fun close() {
        // Calls super so mMaxLines is left unchanged and the configured limit survives an
        // open/close cycle.
        super.setMaxLines(mMaxLines)
        text = mCloseSpannableStr
        onTextStateChangeListener?.onTextClosed()
    }

    fun open() {
        // Lifts the TextView limit without touching mMaxLines, which close() restores.
        super.setMaxLines(Int.MAX_VALUE)
        text = mOpenSpannableStr
        onTextStateChangeListener?.onTextOpened()
    }

    /**
     * Acts only when passed true. It then shows the full text with no line limit, reports
     * onTextOpened and marks the view open, so the next switchOpenClose collapses it.
     */
    fun initOpenState(isClosed: Boolean) {
        if (!isClosed) {
            return
        }

        this.isClosed = false
        super.setMaxLines(Int.MAX_VALUE)
        text = mOpenSpannableStr
        onTextStateChangeListener?.onTextOpened()
    }

    /**
     * Line count the handler-converted text would take at the initWidth width.
     */
    fun getLineCount(charSequence: CharSequence): Int {
        val staticLayout = createStaticLayout(charSequenceToSpannable(charSequence))
        return staticLayout.lineCount
    }

    /**
     * 按当前宽度和文字属性构建 StaticLayout，用于计算行数
     * */
    private fun createStaticLayout(charSequence: CharSequence): StaticLayout {
        // initWidth must be called before measuring. At the default 0, the width becomes zero or
        // negative.
        val measuredWidth = initWidth - paddingLeft - paddingRight
        val builder =
            StaticLayout.Builder.obtain(charSequence, 0, charSequence.length, paint, measuredWidth)
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
        builder.setIncludePad(includeFontPadding) // 这个一定要和this的一致
        // Line spacing is copied from the view so measured line counts match the rendered ones.
        builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        return builder.build()
    }

    /**
     * Stores the truncation limit and applies it to the TextView. The cut text changes only at the
     * next setOriginalText.
     */
    override fun setMaxLines(mMaxLines: Int) {
        this.mMaxLines = mMaxLines
        super.setMaxLines(mMaxLines)
    }

    /**
     * Takes effect on the shown text from the next setOriginalText.
     */
    fun setOpenSuffix(openSuffix: String?) {
        mOpenSuffixStr = openSuffix
        updateOpenSuffixSpan()
    }

    fun setCloseSuffix(closeSuffix: String?) {
        mCloseSuffixStr = closeSuffix
        updateCloseSuffixSpan()
    }

    fun setOpenSuffixColor(openSuffixColor: Int) {
        mOpenSuffixColor = openSuffixColor
        updateOpenSuffixSpan()
    }

    fun setCloseSuffixColor(closeSuffixColor: Int) {
        mCloseSuffixColor = closeSuffixColor
        updateCloseSuffixSpan()
    }

    fun setNeedSuffixClickEffect(needSuffixClickEffect: Boolean) {
        this.needSuffixClickEffect = needSuffixClickEffect
    }

    fun setOnTextStateChangeListener(onTextStateChangeListener: OnTextStateChangeListener?) {
        this.onTextStateChangeListener = onTextStateChangeListener
    }

    fun setCharSequenceToSpannableHandler(charSequenceToSpannableHandler: CharSequenceToSpannableHandler?) {
        mCharSequenceToSpannableHandler = charSequenceToSpannableHandler
    }

    /**
     * Counts characters in the printable ASCII range, space to tilde; "ab 中" gives 3, and empty or
     * null gives 0.
     */
    private fun hasEnCharCount(charSequence: CharSequence?): Int {
        if (TextUtils.isEmpty(charSequence)) {
            return 0
        }
        var count = 0
        for (i in 0..charSequence!!.length - 1) {
            val c = charSequence[i]
            if (c >= 0x20.toChar() && c <= 0x7E.toChar()) {
                count++
            }
        }
        return count
    }

    /**
     * Looks up a field declared directly on this class by name and reads it as a float. It returns
     * defaultValue for an empty name, for no match, or when reading throws IllegalAccessException.
     */
    private fun getFloatField(fieldName: String?, defaultValue: Float): Float {
        if (TextUtils.isEmpty(fieldName)) {
            return defaultValue
        }
        try {
            for (field in this::class.java.declaredFields) {
                if (TextUtils.equals(fieldName, field.name)) {
                    return field.getFloat(this)
                }
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return defaultValue
    }

    /**
     * Grows the line limit by one for each "\n\n" found in the visible lines, so blank lines
     * between paragraphs do not eat the limit. It re-checks after each growth, since more lines
     * can reveal more breaks.
     */
    fun getCloseMaxLines(text: String): Int {
        val originalText =
            charSequenceToSpannable(text)
        val staticLayout = createStaticLayout(originalText)
        var currMaxLines = maxLines
        var paragraphNum: Int? = null
        var count = 0
        while (paragraphNum == null || paragraphNum > 0) {
            // Stops after five passes or once the limit reaches the text's line count, and then
            // returns that full line count.
            if (count >= 5 || currMaxLines >= staticLayout.lineCount) {
                currMaxLines = staticLayout.lineCount
                break
            }
            val endPos = staticLayout.getLineEnd(currMaxLines - 1)
            val residueStr: String = if (text.length <= endPos) {
                text
            } else {
                text.substring(0, endPos)
            }

            /*定位当行文字的换行符个数*/
            var breakCount = 0
            if (residueStr.isNotEmpty()) {
                var fromIndex = 0
                while (true) {
                    // Counts non-overlapping pairs: "\n\n\n\n" counts 2 and "\n\n\n" counts 1.
                    val index = residueStr.indexOf("\n\n", fromIndex)
                    if (index == -1) {
                        break
                    }
                    breakCount++
                    fromIndex = index + 2
                }
            }
            /*计算出行差值*/
            paragraphNum = breakCount - (currMaxLines - getMaxLines())
            currMaxLines += paragraphNum

            /*防止死循环出现*/
            count += 1
        }
        return currMaxLines
    }

    companion object {
        private const val DEFAULT_OPEN_SUFFIX = " Expand"
        private const val DEFAULT_CLOSE_SUFFIX = " Collapse"
        private const val DEFAULT_MAX_LINE = 3
    }
}
