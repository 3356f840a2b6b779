/*
 * Mutable holder for one nullable Integer, kept in a composition slot by
 * KeyInterceptModifierFactory.
 */
package app.ui.wrappers;

import org.jetbrains.annotations.Nullable;

public final class NullableIntBox {

    @Nullable
    public Integer value;
}
