/*
 * Contract that takes an AdRequestHelper and an InterceptionContext and returns a nullable Object.
 */
package app.scroll;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Interceptor2 {
    @Nullable
    Object intercept(@NotNull AdRequestHelper request, @NotNull InterceptionContext context);
}
