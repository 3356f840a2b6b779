/*
 * Maps between screen positions, layout lines and text offsets for a text field, and classifies
 * code points for word-level editing. Screen points arrive packed in a long with the x float bits
 * high and the y float bits low. findTextOffset and getCursorOffset move them into the field's
 * local space through the state's layout coordinates before querying the multi-paragraph layout.
 * When the layout result or the coordinates are missing they return -1 or TimeValue.zero, which
 * callers must treat as no hit.
 */
package app.platform;

import app.ui.wrappers.SearchViewModel;
import app.ui.wrappers.TextLayoutResultWrapper;

import androidx.compose.ui.geometry.Rect;
import geometry.OffsetHolder;

import androidx.compose.ui.layout.LayoutCoordinates;

import locals.TextLayoutMeasure;

import ranges.TimeUtil;

import strategy.InclusionStrategy;

import textmodel.ParagraphMetrics;
import text.TextLayoutResultState;
import textmodel.TimeValue;
import textmodel.WordSegmenterHolder;

import android.graphics.PointF;

public final class TextLayoutUtils {

    /**
     * The point's y is replaced by the middle of the line that findLineAt picks, so a touch a
     * little above or below a line still lands on it; a line from y 20 to 40 is queried at y 30.
     */
    public static final int findTextOffset(SearchViewModel state, long position, TextLayoutMeasure bidiRunDirection) {
        int result = -1;
        TextLayoutResultWrapper textLayoutResult = state.getLayoutResult();
        if (textLayoutResult != null) {
            ParagraphMetrics multiParagraph = textLayoutResult.value.multiParagraph;
            LayoutCoordinates layoutCoordinates = state.getLayoutCoordinates();
            if (layoutCoordinates != null) {
                long localPosition = layoutCoordinates.screenToLocal(position);
                // A point outside the line's widened bounds gives -1, and no offset lookup is
                // done.
                int line = findLineAt(multiParagraph, localPosition, bidiRunDirection);
                if (line != -1) {
                    float lineStart = multiParagraph.getLineTop(line);
                    result = multiParagraph.getOffsetForPosition(
                            OffsetHolder.copy(localPosition, (multiParagraph.getLineBottom(line) + lineStart) / 2.0f, 1));
                }
            }
        }
        return result;
    }

    /**
     * Both rectangles must hit text; if either gives an empty range the result is TimeValue.zero.
     * Otherwise their union is returned, so ranges (5, 9) and (2, 7) give (2, 9).
     */
    public static final long getSelectionBounds(SearchViewModel state, Rect cursorHandle, Rect other, int direction) {
        long start = getCursorOffset(state, cursorHandle, direction);
        long end;
        if (TimeValue.isEmptyRange(start)) {
            end = TimeValue.zero;
        } else {
            long startBounds = getCursorOffset(state, other, direction);
            if (TimeValue.isEmptyRange(startBounds)) {
                end = TimeValue.zero;
            } else {
                int adjustedStart = (int) (start >> 32);
                int min = Math.min(adjustedStart, (int) (startBounds >> 32));
                int endStart = (int) (startBounds & 0xFFFFFFFFL);
                end = TimeUtil.packRange(min, Math.max((int) (start & 0xFFFFFFFFL), endStart));
            }
        }
        return end;
    }

    /**
     * At a line's start or end, the offset counts when its bidi run direction differs from the
     * paragraph direction; elsewhere, when its run direction differs from that of the previous
     * offset.
     */
    public static final boolean isWordBoundary(TextLayoutResultState state, int offset) {
        ParagraphMetrics multiParagraph = state.multiParagraph;
        int line = multiParagraph.getLineForOffset(offset);
        if (offset == state.getLineStart(line) || offset == multiParagraph.getLineEnd(line, false)) {
            return state.getParagraphDirection(offset) != state.getBidiRunDirection(offset);
        }
        return state.getBidiRunDirection(offset) != state.getBidiRunDirection(offset - 1);
    }

    /**
     * Packs a PointF the way offsets are packed elsewhere, raw x bits high and raw y bits low, so
     * (1.0f, 0.0f) gives 0x3F80000000000000.
     */
    public static final long packPoint(PointF point) {
        float x = point.x;
        float y = point.y;
        int xBits = Float.floatToRawIntBits(x);
        long hi = ((long) xBits) << 32;
        int yBits = Float.floatToRawIntBits(y);
        long lo = ((long) yBits) & 0xFFFFFFFFL;
        return hi | lo;
    }

    /**
     * The line is kept only when y lies within its top and bottom widened by the margin, and x
     * lies between minus the margin and the width plus the margin; otherwise -1. With a null
     * measure the margin is 0, so a width of 100 accepts x from 0 to 100.
     */
    public static final int findLineAt(ParagraphMetrics multiParagraph, long offset, TextLayoutMeasure bidiRunDirection) {
        float lineHeight = 0.0f;
        if (bidiRunDirection != null) {
            lineHeight = bidiRunDirection.getLineMargin();
        }
        int yBits = (int) (offset & 0xFFFFFFFFL);
        float y = Float.intBitsToFloat(yBits);
        // The line is chosen from y first, and the bound tests below decide whether the point is
        // close enough to it.
        int line = multiParagraph.getLineForVerticalPosition(y);
        float yValue = Float.intBitsToFloat(yBits);
        float lineStart = multiParagraph.getLineTop(line);
        if (!(yValue < lineStart - lineHeight)) {
            yValue = Float.intBitsToFloat(yBits);
            float lineBottom = multiParagraph.getLineBottom(line);
            if (!(yValue > lineBottom + lineHeight)) {
                int xBits = (int) (offset >> 32);
                float x = Float.intBitsToFloat(xBits);
                if (x < -lineHeight) {
                    return -1;
                }
                float xValue = Float.intBitsToFloat(xBits);
                float width = multiParagraph.width;
                if (xValue > width + lineHeight) {
                    return -1;
                }
                return line;
            }
        }
        return -1;
    }

    /**
     * Translating by the local position of the screen origin moves the screen-space rectangle into
     * local coordinates before the range query.
     */
    public static final long getCursorOffset(SearchViewModel state, Rect cursorHandle, int granularity) {
        InclusionStrategy wordSegmenter = WordSegmenterHolder.wordSegmenter.strategy;
        TextLayoutResultWrapper currentTextLayoutResult = state.getLayoutResult();
        ParagraphMetrics multiParagraph = null;
        if (currentTextLayoutResult != null) {
            multiParagraph = currentTextLayoutResult.value.multiParagraph;
        }
        LayoutCoordinates layoutCoordinates = state.getLayoutCoordinates();
        long startOffset;
        // The granularity and the shared word segmenter's strategy go to getRangeForRect; without
        // a layout result or coordinates the result is TimeValue.zero.
        if (multiParagraph != null && layoutCoordinates != null) {
            startOffset = multiParagraph.getRangeForRect(
                    cursorHandle.translate(layoutCoordinates.screenToLocal(0L)), granularity, wordSegmenter);
        } else {
            startOffset = TimeValue.zero;
        }
        return startOffset;
    }

    /**
     * The seven type values are Character's punctuation categories: connector, dash, end, final
     * quote, initial quote, other and start punctuation.
     */
    public static final boolean isPunctuation(int ch) {
        int type = Character.getType(ch);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isWhitespaceOrNbsp(int ch) {
        // 160 is the no-break space, which Character.isWhitespace does not count as whitespace.
        return Character.isWhitespace(ch) || ch == 160;
    }

    /**
     * Returns true only for whitespace that is not a line break. Line and paragraph separators and
     * the line feed 10 are rejected, so a space or tab gives true and a letter gives false.
     */
    public static final boolean isWordCodePoint(int ch) {
        if (isWhitespaceOrNbsp(ch)) {
            int type = Character.getType(ch);
            if (type != 14 && type != 13 && ch != 10) {
                return true;
            }
        }
        return false;
    }
}
