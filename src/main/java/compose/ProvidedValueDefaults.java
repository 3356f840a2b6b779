/*
 * Holds two provided-value locals that share the default setter, each with its own
 * ThunkSupplier(0); that supplier returns null, so either local yields null until a value is
 * provided.
 */
package compose;

import runtime.ComposeSetter;
import runtime.ProvidableLocal;

import org.jetbrains.annotations.NotNull;

/**
 * Provided value containers whose default value is null.
 */
public final class ProvidedValueDefaults {
    @NotNull
    public static final ProvidableLocal defaultProvider;
    @NotNull
    public static final ProvidableLocal fallbackProvider;

    static {
        ThunkSupplier thunkSupplier = new ThunkSupplier(0);
        ComposeSetter setter = ComposeSetter.DEFAULT;
        defaultProvider = new ProvidableLocal(setter, thunkSupplier);
        ThunkSupplier thunkSupplier2 = new ThunkSupplier(0);
        fallbackProvider = new ProvidableLocal(setter, thunkSupplier2);
    }
}
