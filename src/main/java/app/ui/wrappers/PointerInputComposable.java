/*
 * Builds a pointer-input modifier keyed on an interaction key. It remembers a coroutine scope and
 * a nullable state holder, and starts an effect bound to that key. It then installs a
 * PointerHandler that shares the scope, the holder, the key and the latest callback.
 */
package app.ui.wrappers;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import flow.FlowKey;
import app.scroll.LambdaDispatcher;

import geometry.OffsetHolder;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion.ComposerEmptyMarker;
import runtime.EffectHandler;
import androidx.compose.runtime.MutableState;
import runtime.StateFactory;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import pointer.PointerInput;

public final class PointerInputComposable implements Function3 {

    public final Function1<OffsetHolder, Unit> onEvent;
    public final FlowKey interaction;

    public PointerInputComposable(Function1<? super OffsetHolder, Unit> onEvent, FlowKey interaction) {
        this.onEvent = (Function1<OffsetHolder, Unit>) onEvent;
        this.interaction = interaction;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedFlags) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedFlags).intValue();
        // The group key and the order of the four remembered slots below must stay fixed, because
        // each rememberedValue call reads the next positional slot.
        composer.startGroup(-102778667);
        Object rememberedValue = composer.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        // The scope and the state holder are created once, on first composition, and are kept for
        // the life of this group whatever the inputs do.
        if (rememberedValue == emptyMarker) {
            rememberedValue = EffectHandler.createCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(rememberedValue);
        }
        CoroutineScope coroutineScope = (CoroutineScope) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == emptyMarker) {
            rememberedValue2 = StateFactory.createState(null);
            composer.updateRememberedValue(rememberedValue2);
        }
        MutableState mutableState = (MutableState) rememberedValue2;
        // The callback is read through a state, so a newer callback reaches the handler without
        // restarting the effect, which is keyed only on the interaction.
        MutableState onEventState = StateFactory.rememberState(this.onEvent, composer);
        FlowKey flowKey = this.interaction;
        boolean changed = composer.changed(flowKey);
        Object rememberedValue3 = composer.rememberedValue();
        // A new dispatcher is built only when the key changes, and it is passed to the effect
        // launched with that same key.
        if (changed || rememberedValue3 == emptyMarker) {
            rememberedValue3 = new LambdaDispatcher(1, mutableState, flowKey);
            composer.updateRememberedValue(rememberedValue3);
        }
        EffectHandler.launchEffect(flowKey, (Function1) rememberedValue3, composer);
        Modifier modifierNew = Modifier.Companion;
        boolean changed2 = composer.changedInstance(coroutineScope) | composer.changed(flowKey) | composer.changed(onEventState);
        Object rememberedValue4 = composer.rememberedValue();
        // The handler is rebuilt when the scope instance, the key or the callback state changes.
        // pointerInput is keyed on the same interaction key.
        if (changed2 || rememberedValue4 == emptyMarker) {
            rememberedValue4 = new PointerHandler(coroutineScope, mutableState, flowKey, onEventState);
            composer.updateRememberedValue(rememberedValue4);
        }
        Modifier nextModifier = PointerInput.pointerInput(modifierNew, flowKey, (PointerInputEventHandler) rememberedValue4);
        composer.endGroup();
        return nextModifier;
    }
}
