/*
 * Shows text cut to a maximum number of lines, ending in an ellipsis hint, a coloured gap string
 * and an optional icon. setText keeps the full text in mOriginText and shows parseOriginText's
 * result through setTextInternal, so the original is never overwritten. Truncation needs a
 * measured size, so early calls return the text unchanged, and a one-shot layout listener added in
 * init repeats the parse after the first layout. switchText flips between the full and truncated
 * forms. mLayout, mLayoutWidth and mMaxLinesOnShrink are shared between parsing and getLineCount,
 * and are overwritten on every parse.
 */
package com.renteto.feature.widgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.core.content.ContextCompat;
import app.process.StringUtils;
import app.process.StringUtils;
import com.renteto.R;

public class EllipsisIconTextView extends NBUIFontTextView {

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS_HINT = "... ";  // 截断文案符号
    private static final String GAP_TO_EXPAND_HINT = " ";

    private CharSequence mOriginText; //原始的 text
    private String mGapToExpandHint = GAP_TO_EXPAND_HINT;
    private int mMaxLinesOnShrink = MAX_LINES_ON_SHRINK; //收缩时的初始行数
    private CenteredImageSpan imgSpan1;
    private int mEllipsisIconId = 0;
    /**
     * Passed to ContextCompat.getColor, so this and any value given to setHintColor must be a
     * colour resource id, not a colour int.
     */
    private int mEllipsisColor = 2131101621; // 默认提示颜色资源
    private String mEllipsisHint; // 设置的截断文案内容
    private TextView.BufferType mBufferType = BufferType.NORMAL;
    private TextPaint mTextPaint;
    /**
     * Decoded only so its pixel width can be reserved on the last line; the drawing itself is done
     * by imgSpan1.
     */
    private Bitmap bitmap1;
    private Layout mLayout;
    private int mLayoutWidth = 0;

    public EllipsisIconTextView(Context context) {
        super(context);
        init();
    }

    public EllipsisIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public EllipsisIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
        init();
    }

    /**
     * Static accessors let the anonymous layout listener reach private state and bypass the
     * overridden setText.
     */
    public static TextView.BufferType getBufferType(EllipsisIconTextView view) {
        return view.mBufferType;
    }

    public static CharSequence getParsedOriginText(EllipsisIconTextView view) {
        return view.parseOriginText();
    }

    public static void applyTextInternal(EllipsisIconTextView view, CharSequence text, TextView.BufferType type) {
        view.setTextInternal(text, type);
    }

    private String getContentOfString(String inputStr) {
        if (inputStr == null) {
            inputStr = "";
        }
        return inputStr;
    }

    private int getLengthOfString(String inputStr) {
        if (inputStr == null) {
            return 0;
        }
        return inputStr.length();
    }

    /**
     * Falls back to the view's own layout when no truncation layout has been built.
     */
    private Layout getValidLayout() {
        return mLayout == null ? getLayout() : mLayout;
    }

    /**
     * Must run after initAttr, since it reads the icon id and hint that initAttr fills; the
     * single-argument constructor skips initAttr, so no icon is ever set there.
     */
    private void init() {
        if (mEllipsisIconId != 0) {
            bitmap1 = BitmapFactory.decodeResource(getResources(), mEllipsisIconId);
            imgSpan1 = new CenteredImageSpan(getContext(), mEllipsisIconId);
        }
        if (mEllipsisHint == null) {
            mEllipsisHint = ELLIPSIS_HINT;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
                                      @Override
                                      public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                          // Removed first so the re-parse runs on the first layout
                                          // change only, not on every later one.
                                          EllipsisIconTextView.this.removeOnLayoutChangeListener(this);
                                          EllipsisIconTextView.applyTextInternal(EllipsisIconTextView.this, EllipsisIconTextView.getParsedOriginText(
                                                  EllipsisIconTextView.this), EllipsisIconTextView.getBufferType(EllipsisIconTextView.this));
                                      }
                                  });
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Read before the null check so the max-lines setting is captured even without attributes.
        mMaxLinesOnShrink = getMaxLines();
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsisIconTextView);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            // Attribute indices are matched as raw numbers: 2 sets the icon, 3 the gap text, 0 the
            // colour and 1 the hint.
            if (index == 2) { // 截断图标
                mEllipsisIconId = a.getResourceId(index, mEllipsisIconId);
            } else if (index == 3) { // 间隔文案
                mGapToExpandHint = a.getString(index);
            } else if (index == 0) { // 提示颜色
                mEllipsisColor = a.getResourceId(index, 2131101621);
            } else if (index == 1) { // 截断文案
                mEllipsisHint = a.getString(index);
            }
        }
        a.recycle();
    }

    // 用来根据传入的 text 构造展开和收缩的文本
    private CharSequence parseOriginText() {
        // Re-read on each call because a previous call may have replaced it with a height-derived
        // count.
        mMaxLinesOnShrink = getMaxLines(); //收缩时的初始行数
        //判断是否需要收缩
        if (TextUtils.isEmpty(mOriginText)) {
            return mOriginText;
        }
        // A zero height means the view is not measured yet; the layout listener calls this again
        // later.
        if (getHeight() <= 0)//高度为0不处理
        {
            return mOriginText;
        }
        SpannableStringBuilder textSpannable;
        mLayout = getLayout();
        if (mLayout != null) {
            mLayoutWidth = mLayout.getWidth();
        }
        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                return mOriginText;
            } else {
                // Without a layout width, the usable width is the view width minus horizontal
                // padding.
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        if (mLayoutWidth <= 0) {
            return mOriginText;
        }
        // Must precede removeEndLineBreak, which builds a layout from mTextPaint and mLayoutWidth.
        mTextPaint = getPaint();
        CharSequence tempText = new SpannableStringBuilder(removeEndLineBreak(mOriginText));
        Layout layout = new DynamicLayout(tempText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
        int lineCount = layout.getLineCount();
        int pureHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no line limit, fit as many lines as the height allows: 300px of content and a
        // 4-line layout 200px high give 50px per line, hence 6 lines.
        if (mMaxLinesOnShrink == -1 || mMaxLinesOnShrink == Integer.MAX_VALUE) {
            mMaxLinesOnShrink = pureHeight / (layout.getHeight() / lineCount);
        }
        //1 如果行数没有超出不做处理
        String collapsedText = mOriginText.toString().replaceAll("\n+", "\n").replaceAll("\n+$", "");
        if (lineCount <= mMaxLinesOnShrink && collapsedText.length() == tempText.length()) {
            // The original object is returned when unchanged so isEllipsis stays false; text whose
            // newline runs were collapsed is shown collapsed.
            return TextUtils.equals(tempText, mOriginText) ? mOriginText : tempText;
        }
        //2 收缩时的文本
        //收缩时的展示的文本行数为0特殊情况处理
        //当行数为0时，单独处理为收缩为1行
        if (mMaxLinesOnShrink == 0) {
            mMaxLinesOnShrink = 1;
        }
        // Laid out from the uncollapsed original so line offsets index mOriginText directly;
        // getLineCount reports this layout.
        mLayout = new DynamicLayout(mOriginText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.1F, 0.0F, false);
        //收缩时最后一行处理
        int shrinkEndIndex = getValidLayout().getLineEnd(mMaxLinesOnShrink - 1) - getLengthOfString(mEllipsisHint); //偏移显示...
        int lineStartIndex = getValidLayout().getLineStart(mMaxLinesOnShrink - 1);
        if (shrinkEndIndex <= lineStartIndex) {
            shrinkEndIndex = getValidLayout().getLineEnd(mMaxLinesOnShrink - 1);
        }

        CharSequence substring = mOriginText.subSequence(lineStartIndex, shrinkEndIndex);
        int lastLineTxtLength = (int) (mTextPaint.measureText(substring.toString()) + 0.5);
        // Space left on the last line after the kept text and the icon bitmap.
        int remainWidth = getValidLayout().getWidth() - lastLineTxtLength - (bitmap1 == null ? 0 : bitmap1.getWidth());
        // 剩余的宽度可以放下的文案 > ...展开字符串
        float mEllipsisHintLength = mTextPaint.measureText(getContentOfString(mEllipsisHint) +
                getContentOfString(mGapToExpandHint));
        // Grow one character at a time while the tail still leaves room for hint and gap, then
        // drop the character that overflowed: with 60px left, a 30px hint and tails of 10, 20 and
        // 35px, the loop stops at the third and keeps two.
        if (remainWidth > mEllipsisHintLength) {
            int iter = 0;
            int accuL = 0;
            do {
                iter++;
                // Stops at the text end, leaving the cut at the last character.
                if (shrinkEndIndex + iter > mOriginText.length()) {
                    break;
                }
                CharSequence substringTail = mOriginText.subSequence(shrinkEndIndex, shrinkEndIndex + iter);
                accuL = (int) (mTextPaint.measureText(substringTail.toString()) + 0.5);
            } while ((remainWidth > mEllipsisHintLength + accuL));
            shrinkEndIndex = shrinkEndIndex + iter - 1;
        } else {
            int iter = 0;
            int accuL = 0;
            // Otherwise shrink backwards until the removed tail frees enough width, never past the
            // line start.
            while (accuL + remainWidth < mEllipsisHintLength) {
                iter--;
                if (shrinkEndIndex + iter <= lineStartIndex) {
                    break;
                }
                CharSequence substringTail = mOriginText.subSequence(shrinkEndIndex + iter, shrinkEndIndex);
                accuL = (int) (mTextPaint.measureText(substringTail.toString()) + 0.5);
            }
            shrinkEndIndex = shrinkEndIndex + iter;
        }

        CharSequence newOriginText = "";
        int len = mOriginText.length();
        // 截断处正好是空格时直接截断
        if (len > shrinkEndIndex && mOriginText.charAt(shrinkEndIndex) == ' ') {
            newOriginText = mOriginText.subSequence(0, shrinkEndIndex);
        } else {
            int scopeIndex = shrinkEndIndex - 1;
            // 确保原文中的单词不会有残缺
            while (scopeIndex >= 0) {
                char c = mOriginText.charAt(scopeIndex);
                if (!Character.isLetterOrDigit(c) && c != '-' && c != '\'') {
                    break;
                }
                scopeIndex--;
            }
            if (scopeIndex >= 0) {
                newOriginText = mOriginText.subSequence(0, scopeIndex);
            }

            // Trims trailing punctuation and spaces by cutting just after the last letter or
            // digit.
            for (int i = newOriginText.length() - 1; i >= 0; i--) {
                if (Character.isLetterOrDigit(newOriginText.charAt(i))) {
                    newOriginText = mOriginText.subSequence(0, i + 1);
                    break;
                }
            }

        }
        // A single unbroken word leaves nothing, so fall back to a hard cut at the computed index.
        if (TextUtils.isEmpty(newOriginText)) {
            newOriginText = removeEndLineBreak(mOriginText.subSequence(0, shrinkEndIndex));
        }
        textSpannable = new SpannableStringBuilder(newOriginText).append(mEllipsisHint);
        textSpannable.append(getContentOfString(mGapToExpandHint), new ForegroundColorSpan(ContextCompat.getColor(getContext(), this.mEllipsisColor)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (imgSpan1 != null) {
            // A one-character placeholder that the image span draws over.
            textSpannable.append("+");
            textSpannable.setSpan(imgSpan1, textSpannable.length() - 1, textSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textSpannable;
    }

    /**
     * Collapses newline runs and strips trailing newlines; if the result still needs more lines
     * than allowed, everything from the last newline on is dropped.
     */
    private String removeEndLineBreak(CharSequence source) {
        String src = source.toString().replaceAll("\n+", "\n");
        while (src.endsWith("\n")) {
            src = StringUtils.dropLast(1, 0, src);
        }
        Layout layout = new DynamicLayout(src, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
        if (layout.getLineCount() > mMaxLinesOnShrink) {
            if (src.contains("\n")) {
                return src.substring(0, src.lastIndexOf("\n"));
            }
        }
        return src;
    }

    private void setTextInternal(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /**
     * Reports the last layout kept by parseOriginText, not necessarily what is displayed; -1
     * before any parse has set it.
     */
    @Override
    public int getLineCount() {
        if (mLayout != null) {
            return mLayout.getLineCount();
        } else {
            return -1;
        }
    }

    public boolean isEllipsis() {
        // True whenever the displayed text differs from the stored original, which includes text
        // that only had newline runs collapsed.
        return null != mOriginText && !TextUtils.equals(mOriginText, getText());
    }

    public void setGapToExpandHint(String ellipsisHint) {
        mGapToExpandHint = ellipsisHint;
    }

    public void setHintColor(int color) {
        mEllipsisColor = color;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Stored before parsing, since parseOriginText reads mOriginText.
        mOriginText = text;
        mBufferType = type;
        setTextInternal(parseOriginText(), type);
    }

    public void switchText() {
        if (isEllipsis()) {
            setTextInternal(mOriginText, mBufferType);
        } else {
            setTextInternal(parseOriginText(), mBufferType);
        }
    }
}
