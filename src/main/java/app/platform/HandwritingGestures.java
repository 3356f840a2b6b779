/*
 * Turns handwriting gestures into edit commands sent through a state handler. A gesture the editor
 * cannot act on is replaced by committing its fallback text. A selection can be widened across
 * nearby whitespace before the cursor is moved, and those steps travel as one composite command so
 * they are applied together.
 */
package app.platform;

import editing.CommitText;
import editing.EditCommand;
import editing.MoveCursor;
import editing.SetSelection;

import app.scroll.StateHandler;

import ranges.TimeUtil;

import androidx.compose.ui.text.AnnotatedString;
import textmodel.TimeValue;

import android.view.inputmethod.HandwritingGesture;

public final class HandwritingGestures {

    // 3 and 5 are InputConnection's HANDWRITING_GESTURE_RESULT_FAILED and HANDWRITING_GESTURE_RESULT_FALLBACK.
    public static int handleFallbackGesture(HandwritingGesture gesture, StateHandler stateHandler) {
        // Without fallback text nothing is sent and the failure code comes back; otherwise the
        // text is committed with 1 as the second CommitText argument.
        String fallbackText = gesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        stateHandler.invoke(new CommitText(fallbackText, 1));
        return 5;
    }

    // When adjusting, the range grows over whitespace that sits next to a word or punctuation,
    // then the cursor is placed at the end and the range's length is deleted before it.
    public static void expandSelectionToWords(long selectionRange, AnnotatedString text, boolean forward, StateHandler stateHandler) {
        // When forward is false the range is left unchanged and only the cursor commands below are
        // sent.
        long expandedRange = selectionRange;
        if (forward) {
            int rangeMarker = TimeValue.companionMarker;
            // The range is unpacked with start from the high 32 bits and end from the low 32 bits,
            // the same layout packRange produces.
            int start = (int) (selectionRange >> 32);
            int end = (int) (selectionRange & 0xFFFFFFFFL);

            // A missing neighbour at either end of the text is treated as a line feed, code point
            // 10. That counts as whitespace in the neighbour tests, but isWordCodePoint never
            // treats it as something to grow over.
            int prevChar = 10;
            if (start > 0) {
                prevChar = Character.codePointBefore(text, start);
            }
            int nextChar = 10;
            if (end < text.text.length()) {
                nextChar = Character.codePointAt(text, end);
            }

            // Only one side grows. The start moves back when the code point before it passes
            // isWordCodePoint and the one after is whitespace or punctuation; otherwise the end
            // moves forward in the mirrored case. In "a  ." with range (3, 3), the start steps
            // back over both spaces and stops before 'a', which gives (1, 3).
            if (TextLayoutUtils.isWordCodePoint(prevChar)
                    && (TextLayoutUtils.isWhitespaceOrNbsp(nextChar) || TextLayoutUtils.isPunctuation(nextChar))) {
                while (true) {
                    start -= Character.charCount(prevChar);
                    // The loop stops at offset 0 or at the first preceding code point that fails
                    // isWordCodePoint, and charCount keeps surrogate pairs whole.
                    if (start == 0 || !TextLayoutUtils.isWordCodePoint(prevChar = Character.codePointBefore(text, start))) {
                        break;
                    }
                }
                expandedRange = TimeUtil.packRange(start, end);
            } else if (TextLayoutUtils.isWordCodePoint(nextChar)
                    && (TextLayoutUtils.isWhitespaceOrNbsp(prevChar) || TextLayoutUtils.isPunctuation(prevChar))) {
                while (true) {
                    end += Character.charCount(nextChar);
                    // The forward loop checks the text length before reading, so it never reads a
                    // code point past the end.
                    if (end == text.text.length()) {
                        break;
                    }
                    nextChar = Character.codePointAt(text, end);
                    if (!TextLayoutUtils.isWordCodePoint(nextChar)) {
                        break;
                    }
                }
                expandedRange = TimeUtil.packRange(start, end);
            }
        }

        // The two commands are wrapped in one CompositeAction so the handler receives them as a
        // single edit in this order.
        EditCommand[] commands = new EditCommand[2];
        int newStart = (int) (expandedRange & 0xFFFFFFFFL);
        commands[0] = new SetSelection(newStart, newStart);
        int newAffinity = TimeValue.length(expandedRange);
        commands[1] = new MoveCursor(newAffinity, 0);
        stateHandler.invoke(new CompositeAction(commands));
    }
}
