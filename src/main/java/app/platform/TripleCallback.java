/*
 * Adapts one Function3 to two actions chosen by caseId. Case 0 applies a requested selection range
 * to a text field. It maps the offsets back to the original text unless the flag says not to,
 * rejects unchanged or out-of-range selections, updates the selection manager's toolbar and
 * handles, and reports the new value through the field's change callback. Any other case forwards
 * the three arguments to a view click helper.
 */
package app.platform;

import app.ui.wrappers.HandleState;

import kotlin.jvm.functions.Function3;

import editing.NavState;

import ranges.TimeUtil;

import selection.ActionRowBinding;

import textmodel.TimeValue;

import android.view.View;

import com.renteto.feature.video.stream.ads.MultiImageRenderer;

public final class TripleCallback implements Function3 {

    public final int caseId;
    public final Object receiver;

    public TripleCallback(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (caseId) {
            case 0: {
                int startOffset = (Integer) p1;
                int endOffset = (Integer) p2;
                final boolean reverse = (Boolean) p3;
                final ComposeState node = (ComposeState) receiver;

                // When the third argument is true, the offsets are taken as they are; otherwise
                // each goes through transformedToOriginal.
                if (!reverse) {
                    startOffset = node.offsetMapping.transformedToOriginal(startOffset);
                }
                if (!reverse) {
                    endOffset = node.offsetMapping.transformedToOriginal(endOffset);
                }

                // A disabled field returns false without touching the selection.
                boolean result = false;
                if (node.enabled) {
                    final long selection = node.value.selection;
                    final int start = (int) (selection >> 32);
                    final int end = (int) (selection & 0xFFFFFFFFL);
                    final int rangeMarker = TimeValue.companionMarker;

                    // An unchanged selection returns false, so no change event is sent.
                    if (startOffset == start && endOffset == end) {
                        return false;
                    }

                    final int min = Math.min(startOffset, endOffset);
                    final int max = Math.max(startOffset, endOffset);
                    final int length = node.value.annotatedText.text.length();

                    // Offsets outside 0 to the text length hide the toolbar and handles and return
                    // false; with 10 characters, (3, 12) is rejected.
                    if (min < 0 || max > length) {
                        final ActionRowBinding manager = node.selectionManager;
                        manager.setShowFloatingToolbar(false);
                        manager.setHandleState(HandleState.None);
                        return false;
                    }

                    // A collapsed range, or a call with the flag set, hides the toolbar and
                    // handles; a real range enters selection mode instead.
                    if (reverse || startOffset == endOffset) {
                        final ActionRowBinding manager = node.selectionManager;
                        manager.setShowFloatingToolbar(false);
                        manager.setHandleState(HandleState.None);
                    } else {
                        node.selectionManager.enterSelectionMode(true);
                    }

                    // The text is kept and only the selection changes, packed from the offsets in
                    // their given order, so start may exceed end. The third NavState argument is
                    // null.
                    node.textFieldState.onValueChange.invoke(
                            new NavState(node.value.annotatedText, TimeUtil.packRange(startOffset, endOffset), null));
                    result = true;
                }

                return result;
            }
            default: {
                // The three arguments are cast to View, String and Integer in order before the
                // helper is called.
                return MultiImageRenderer.performContainerClick((MultiImageRenderer) receiver, (View) p1, (String) p2, (Integer) p3);
            }
        }
    }
}
