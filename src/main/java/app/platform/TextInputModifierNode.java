/*
 * Links a modifier node to a text input session and records where the field is laid out. Q1 sets
 * this node as the session's node and R1 asks the session to unregister it, so Q1 must not run
 * twice on one session without R1 in between. Global position changes are stored in an observable
 * state for readers to pick up. The text layout result is read from the node's local values on
 * demand.
 */
package app.platform;

import app.ui.wrappers.SearchViewModel;

import androidx.compose.ui.internal.InlineClassHelperKt;

import locals.ModifierNodeType;
import locals.TextInputFocusNode;
import locals.TextLayoutResultHolder;

import nodes.GlobalPositionNode;
import nodes.LayoutAwareNode;
import nodes.LayoutInfo;
import nodes.LocalValueReader;

import runtime.ObservableState;
import runtime.StateFactory;

import selection.ActionRowBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Modifier node that registers itself with its text input session while attached and
 * stores the text layout state, the selection manager and the latest layout info.
 */
public final class TextInputModifierNode extends androidx.compose.ui.g_2.c_2
        implements TextInputFocusNode, LayoutAwareNode, GlobalPositionNode {

    @NotNull
    public TextInputSession textFieldState;

    @NotNull
    public SearchViewModel textLayoutState;

    @NotNull
    public ActionRowBinding textFieldSelectionManager;

    /**
     * Holds null until the first global position callback, then the LayoutInfo passed there.
     */
    @NotNull
    public final ObservableState layoutCoordinatesState =
            StateFactory.createState(null);

    public TextInputModifierNode(@NotNull TextInputSession textFieldState,
                                  @NotNull SearchViewModel textLayoutState,
                                  @NotNull ActionRowBinding textFieldSelectionManager) {
        this.textFieldState = textFieldState;
        this.textLayoutState = textLayoutState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public void Q1() {
        TextInputSession session = textFieldState;
        // A session that already holds a node fails the check through
        // throwIllegalArgumentException before it can be overwritten.
        if (session.textInputModifierNode != null) {
            InlineClassHelperKt.throwIllegalArgumentException("Expected textInputModifierNode to be null");
        }
        session.textInputModifierNode = this;
    }

    @Override
    public void R1() {
        // Removal is left to the session's unregister, which receives this node.
        textFieldState.unregister(this);
    }

    @Override
    public void onGlobalPositionChanged(@NotNull LayoutInfo layoutInfo) {
        // Each callback replaces the stored value, so only the latest layout info is kept.
        layoutCoordinatesState.setValue(layoutInfo);
    }

    @Nullable
    public TextLayoutResultHolder getTextLayoutResult() {
        // A missing value under textLayoutResultKey comes back as null.
        return (TextLayoutResultHolder)
                LocalValueReader.currentValueOf(this, ModifierNodeType.textLayoutResultKey);
    }
}
