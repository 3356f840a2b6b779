/*
 * Processes a request with a parameter map, listener and continuation, returning a result that may
 * be null.
 */
package di.providers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContentProcessor
{
    @Nullable
    Object process(@NotNull Map params, @NotNull ProcessRequest request, @NotNull ComposedService.Listener listener,
                   @NotNull ProcessContinuation continuation);
}
