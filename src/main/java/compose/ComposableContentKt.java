/*
 * Composes content with a remembered ContentHolder that is handed to descendants through a
 * provided local. provideContentHolder works out dirty flags for its parameters, remembers a
 * mutable state slot and takes its holder from rememberContentHolder, then provides the holder
 * while hosting the content in a remembered lambda. rememberContentHolder rebuilds the holder when
 * its lambda changes and ties a disposable effect to it.
 */
package compose;

import ui.layout.DisposeEffectFunction;

import app.ui.overlay.DefaultContents;

import androidx.compose.ui.g_2;

import runtime.ComposableAnnotation;
import runtime.ComposeContentHost;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import runtime.EffectHandler;
import androidx.compose.runtime.MutableState;
import runtime.ProvidableLocal;
import runtime.RecomposeScope;
import runtime.SnapshotMutableState;
import runtime.StructuralEqualityPolicy;

import androidx.compose.runtime.internal.ComposableLambda;
import lambdas.ComposableLambdas;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides a remembered {@link ContentHolder} to composed content.
 */
public final class ComposableContentKt {

    @ComposableAnnotation
    public static final void provideContentHolder(@NotNull g_2 modifier, @NotNull ProvidableLocal providedValues, @NotNull ComposableLambda composableLambda, @Nullable Composer composer, int changed) {
        ComposableLambda defaultContent = DefaultContents.DEFAULT_CONTENT;
        int dirty;
        ComposerImpl composerImpl = composer.startRestartGroup(-714464401);
        // Each parameter has its own bit slot; when the caller left a slot at zero, the composer
        // compares the argument with the last one and writes 4 (changed) or 2 (same), and 48, 384
        // and 3072 cover the next three slots shifted by three bits each.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= (composerImpl.changed(providedValues) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            dirty |= (composerImpl.changedInstance(defaultContent) ? 256 : 128);
        }
        if ((changed & 3072) == 0) {
            dirty |= (composerImpl.changedInstance(composableLambda) ? 2048 : 1024);
        }
        // 1171 keeps bit 0 plus each slot's low bit, so a result of 1170 (2|16|128|1024) means all
        // four parameters are unchanged with no forced run, and the body is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.EMPTY;
            if (remembered == empty) {
                StructuralEqualityPolicy policy = StructuralEqualityPolicy.INSTANCE;
                SnapshotMutableState state = new SnapshotMutableState<>(null, policy);
                composerImpl.updateRememberedValue(state);
                remembered = state;
            }
            MutableState composeContent = (MutableState) remembered;
            // Moves the defaultContent slot down to bits 1-3, the first slot rememberContentHolder
            // reads; e.g. 256 >> 6 & 14 = 4, meaning changed.
            dirty = dirty >> 6 & 14;
            ContentHolder composeRoot = (ContentHolder) rememberContentHolder(defaultContent, composerImpl, dirty);
            ComposeContentHost.provide(providedValues.provides(composeRoot), ComposableLambdas.rememberLambda(274270255, new HostedContent(modifier, composeContent, composableLambda, composeRoot), composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposableContentInvoker(modifier, providedValues, composableLambda, changed);
        }
    }

    @ComposableAnnotation
    @NotNull
    public static final ContentHolder rememberContentHolder(@NotNull ComposableLambda composableLambda, @Nullable Composer composer, int changed) {
        // A slot value of 0 gives 0 ^ 6 = 6 > 4, so the composer is asked; 2 (known same) gives 4
        // and 4 gives 2, which both skip the comparison.
        boolean lambdaChanged = (changed & 14 ^ 6) > 4 && composer.changed(composableLambda);
        // A slot value of 4 means the caller already knows the lambda changed, so the holder is
        // rebuilt without asking.
        if ((changed & 6) == 4) {
            lambdaChanged = true;
        }
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.EMPTY;
        if (lambdaChanged || remembered == empty) {
            Object holder = new ContentHolder(composableLambda);
            composer.updateRememberedValue(holder);
            remembered = holder;
        }
        ContentHolder holder = (ContentHolder) remembered;
        boolean holderChanged = composer.changed(holder);
        // Remembered slots are read in order, so this second read returns the effect slot that
        // follows the holder; the two reads must keep this order on every composition.
        Object rememberedEffect = composer.rememberedValue();
        if (holderChanged || rememberedEffect == empty) {
            rememberedEffect = new DisposeEffectFunction(holder, 2);
            composer.updateRememberedValue(rememberedEffect);
        }
        EffectHandler.disposableEffect(holder, (Function1) rememberedEffect, composer);
        return holder;
    }
}
