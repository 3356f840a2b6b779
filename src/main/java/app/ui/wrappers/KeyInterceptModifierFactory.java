/*
 * Builds a key-event modifier inside a composition. It remembers a KeyCommandState and a
 * NullableIntBox across recompositions. On each call it builds a new KeyProcessor from the
 * captured field state, controller, navigation state, flags, focus handle, key mapping and
 * callbacks, plus the two remembered objects. It then remembers a function reference to the
 * processor's process method. That reference is passed with the modifier companion to a_2.a, and
 * the resulting modifier is returned.
 */
package app.ui.wrappers;

import kotlin.jvm.functions.Function3;
import input.InputController;
import input.KeyCommandState;
import androidx.compose.runtime.Composer;
import textinput.FocusHandle;
import textinput.NavState;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

public final class KeyInterceptModifierFactory implements Function3 {
    public final FieldState stateSource;
    public final InputController controller;
    public final NavState scrollState;
    public final boolean enabled;
    public final boolean focusable;
    public final FocusHandle focusRequester;
    public final KeyMapping keyHandlers;
    public final InterstitialLoadCallback callbacks;
    public final int flags;

    public KeyInterceptModifierFactory(FieldState fieldState, InputController inputController, NavState navState, boolean z, boolean z2, FocusHandle focusHandle, KeyMapping keyMapping, InterstitialLoadCallback interstitialLoadCallback, int i) {
        this.stateSource = fieldState;
        this.controller = inputController;
        this.scrollState = navState;
        this.enabled = z;
        this.focusable = z2;
        this.focusRequester = focusHandle;
        this.keyHandlers = keyMapping;
        this.callbacks = interstitialLoadCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.g_2 modifier = (androidx.compose.ui.g_2) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // startGroup and endGroup bracket the three remembered slots. The three rememberedValue
        // reads must keep this order so each one lines up with the same slot on every
        // recomposition.
        composer.startGroup(851809892);
        Object remembered = composer.rememberedValue();
        Object composerEmptyMarker = Composer.Companion.getEmpty();
        // The empty marker shows the slot has no value yet, which is the first composition. The
        // KeyCommandState created then is reused afterwards, so key state survives recomposition.
        if (remembered == composerEmptyMarker) {
            remembered = new KeyCommandState();
            composer.updateRememberedValue(remembered);
        }
        KeyCommandState keyCommandState = (KeyCommandState) remembered;
        Object rememberedBox = composer.rememberedValue();
        if (rememberedBox == composerEmptyMarker) {
            // The box is remembered in its own slot in the same way, so its Integer persists
            // between invocations.
            rememberedBox = new NullableIntBox();
            composer.updateRememberedValue(rememberedBox);
        }
        NullableIntBox nullableIntBox = (NullableIntBox) rememberedBox;
        // A new KeyProcessor is built on every invocation. composer.changed compares it with the
        // previous one, so whether the reference below is rebuilt depends on KeyProcessor's
        // equality.
        KeyProcessor keyProcessor = new KeyProcessor(this.stateSource, this.controller, this.scrollState, this.enabled, this.focusable, keyCommandState, this.focusRequester, this.keyHandlers, nullableIntBox, this.callbacks, this.flags);
        androidx.compose.ui.g_2.a_2 companion = androidx.compose.ui.g_2.a_2.a;
        boolean changed = composer.changed(keyProcessor);
        Object rememberedHandler = composer.rememberedValue();
        // Re-create the function reference when the processor changed.
        if (changed || rememberedHandler == composerEmptyMarker) {
            rememberedHandler = new KeyProcessorReference(1, keyProcessor, KeyProcessor.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0);
            composer.updateRememberedValue(rememberedHandler);
        }
        androidx.compose.ui.g_2 result = androidx.compose.ui.input.key.a_2.a(companion, (Function1) ((KFunction) rememberedHandler));
        composer.endGroup();
        return result;
    }
}
