/*
 * Restart block that a recompose scope runs to call provideContentHolder again with the modifier,
 * provided values, content and changed flags captured from the previous composition; the composer
 * comes in as the first argument and the second is ignored.
 */
package compose;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.overlay.DefaultContents;

import androidx.compose.ui.g_2;

import runtime.ProvidableLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

/**
 * Restarts {@link ComposableContentKt#provideContentHolder} on recomposition.
 */
public final class ComposableContentInvoker implements Function2 {


    public final g_2 la$modifier;
    public final ProvidableLocal la$providedValues;
    public final ComposableLambda la$content;
    /**
     * Flags exactly as the original caller passed them, before any per-parameter changes were
     * computed.
     */
    public final int la$changed;

    public ComposableContentInvoker(g_2 modifier, ProvidableLocal providedValues, ComposableLambda composableLambda, int changed) {
        ComposableLambda defaultContent = DefaultContents.DEFAULT_CONTENT;
        this.la$modifier = modifier;
        this.la$providedValues = providedValues;
        this.la$content = composableLambda;
        this.la$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Setting bit 0 before updateChangedFlags makes provideContentHolder's shouldExecute check
        // run the body instead of skipping it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(la$changed | 1);
        ComposableLambda defaultContent = DefaultContents.DEFAULT_CONTENT;
        ComposableLambda content = la$content;
        ComposableContentKt.provideContentHolder(la$modifier, la$providedValues, content, composer, changed);
        return Unit.INSTANCE;
    }
}
