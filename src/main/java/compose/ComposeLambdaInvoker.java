/*
 * Restart block that replays ContentHolder.render with the same callback once its recompose scope
 * is invalidated, taking the composer from its first argument and ignoring the second.
 */
package compose;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link ContentHolder#render} on recomposition.
 */
public final class ComposeLambdaInvoker implements Function2 {


    public final ContentHolder la$owner;
    public final Function0 la$callback;
    public final int la$changed;

    public ComposeLambdaInvoker(ContentHolder la$owner, Function0 la$callback, int la$changed) {
        this.la$owner = la$owner;
        this.la$callback = la$callback;
        this.la$changed = la$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 makes render's body run instead of being skipped as unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(la$changed | 1);
        la$owner.render(la$callback, composer, changed);
        return Unit.INSTANCE;
    }
}
