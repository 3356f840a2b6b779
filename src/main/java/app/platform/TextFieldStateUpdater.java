/*
 * Captures a text field's value, offset mapping, focus requester and haptic helper at
 * construction. When invoked with a TextFieldStateHolder, it writes them into the holder together
 * with values read from the adapter's current modifier node. It returns Unit, so it acts as a
 * configuration lambda applied to the holder.
 */
package app.platform;

import app.ui.wrappers.MappedLambda;

import editing.NavState;
import editing.TextFieldSemantics;

import ui.layout.DispatchFunction1;

import locals.ModifierNodeType;
import locals.TextLayoutMeasure;

import nodes.LocalValueReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies the text field value, its helpers and the current modifier node's state
 * into a {@link TextFieldStateHolder}.
 */
public final class TextFieldStateUpdater implements Function1 {

    public final NavState value;
    public final LegacyTextInputAdapter state;
    public final TextFieldSemantics offsetMapping;
    public final MappedLambda focusRequester;
    public final DispatchFunction1 hapticFeedback;

    public TextFieldStateUpdater(
            NavState value,
            LegacyTextInputAdapter state,
            TextFieldSemantics offsetMapping,
            MappedLambda focusRequester,
            DispatchFunction1 hapticFeedback) {
        this.value = value;
        this.state = state;
        this.offsetMapping = offsetMapping;
        this.focusRequester = focusRequester;
        this.hapticFeedback = hapticFeedback;
    }

    @Override
    public Object invoke(Object $it) {
        TextFieldStateHolder wrapper = (TextFieldStateHolder) $it;
        // The node is read once per call, so the holder gets the node present at that moment.
        // Without a node, the three node-derived fields are set to null rather than keeping their
        // old values.
        TextInputModifierNode node = this.state.textInputModifierNode;
        wrapper.value = this.value;
        wrapper.offsetMapping = this.offsetMapping;
        wrapper.focusRequester = this.focusRequester;
        wrapper.hapticFeedback = this.hapticFeedback;
        wrapper.textLayoutState = (node != null) ? node.textLayoutState : null;
        wrapper.textFieldSelectionManager = (node != null) ? node.textFieldSelectionManager : null;
        // The layout measure is the value current for that node under textLayoutMeasureKey, cast
        // to TextLayoutMeasure.
        wrapper.layoutMeasure = (node != null)
                ? ((TextLayoutMeasure) LocalValueReader.currentValueOf(node, ModifierNodeType.textLayoutMeasureKey))
                : null;
        return Unit.INSTANCE;
    }
}
