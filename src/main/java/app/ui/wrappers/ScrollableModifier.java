/*
 * Builds a scrollable-gesture modifier over a ScrollLayoutState. It remembers a delta handler
 * bound to the state and reaches it through a state holder from a ScrollableAdapter that is
 * created once. It wraps that adapter with derived forward and backward flags. The result is
 * passed, with the orientation, the enabled flag, the reverse flag and the fling key, to the
 * library call.
 */
package app.ui.wrappers;

import androidx.compose.ui.Modifier;

import flow.FlowKey;
import app.scroll.ActionHandler;
import scroll.ScrollOrientation;
import scroll.ScrollableAdapter;
import app.scroll.ScrollableState;
import app.scroll.StateHandler;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion.ComposerEmptyMarker;
import androidx.compose.runtime.MutableState;
import runtime.SnapshotMutableState;
import runtime.StateFactory;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.LayoutDirection;

import locals.ModifierNodeType;

import kotlin.jvm.functions.Function3;

public final class ScrollableModifier implements Function3 {

    public final ScrollLayoutState state;
    public final boolean enabled;
    public final FlowKey flingBehavior;

    public ScrollableModifier(ScrollLayoutState state, boolean enabled, FlowKey flingBehavior) {
        this.state = state;
        this.enabled = enabled;
        this.flingBehavior = flingBehavior;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedFlags) {
        Modifier nextModifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedFlags).intValue();
        // The group key and the order of the three remembered slots must stay fixed, because each
        // rememberedValue call reads the next positional slot.
        composer.startGroup(805428266);
        boolean isRtl = composer.consume(ModifierNodeType.LocalLayoutDirection) == LayoutDirection.Rtl;
        ScrollLayoutState scrollState = this.state;
        SnapshotMutableState orientationState = scrollState.orientation;
        // Vertical scrolling always gives true; horizontal scrolling gives true for left-to-right
        // and false for right-to-left.
        boolean isReversed = ((ScrollOrientation) (orientationState.getValue())) == ScrollOrientation.Vertical || !isRtl;
        boolean changed = composer.changed(scrollState);
        Object rememberedValue = composer.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();

        if (changed || rememberedValue == emptyMarker) {
            rememberedValue = new StateHandler(scrollState, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        // The adapter below is created only once, so it reaches the current handler through this
        // state instead of capturing the handler itself.
        MutableState onScrollState = StateFactory.rememberState((Function1) rememberedValue, composer);
        Object rememberedValue2 = composer.rememberedValue();

        if (rememberedValue2 == emptyMarker) {
            ActionHandler actionHandler = new ActionHandler(onScrollState, 0);
            ScrollableAdapter adapter = new ScrollableAdapter(actionHandler);
            composer.updateRememberedValue(adapter);
            rememberedValue2 = adapter;
        }
        ScrollableState scrollableState = (ScrollableState) rememberedValue2;
        boolean stateChanged = composer.changed(scrollableState) | composer.changed(scrollState);
        Object rememberedValue3 = composer.rememberedValue();

        // The wrapper is rebuilt when the adapter or the scroll state changes, so its derived
        // flags follow the current state.
        if (stateChanged || rememberedValue3 == emptyMarker) {
            rememberedValue3 = new ScrollableStateWrapper(scrollableState, scrollState);
            composer.updateRememberedValue(rememberedValue3);
        }

        ScrollOrientation scrollDirection = (ScrollOrientation) orientationState.getValue();
        // Scrolling is switched off whenever the stored maximum is exactly 0.0, even when enabled
        // is true.
        boolean shouldScroll = enabled && scrollState.scrollerMax.getFloatValue() != 0.0f;

        Modifier scrollableModifier = androidx.compose.foundation.gestures.a_2.b((ScrollableStateWrapper) rememberedValue3, scrollDirection, shouldScroll, isReversed, flingBehavior);
        composer.endGroup();
        return scrollableModifier;
    }
}
