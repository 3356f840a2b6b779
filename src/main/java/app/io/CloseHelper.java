/*
 * Closes a resource in one of two ways, depending on whether the caller is already handling a
 * failure. Without an earlier failure, a close error propagates. With one, a close error is
 * attached to it and dropped.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class CloseHelper {
    public static final void closeWithSuppression(@Nullable Closeable closeable, @Nullable Throwable cause) {
        // A null resource is a no-op in both modes.
        if (closeable == null) {
            return;
        }
        // With no earlier failure, an IOException from close is rethrown undeclared. Runtime
        // exceptions from close propagate as they are.
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        } else {
            // With an earlier failure, any Throwable from close is added to that failure as
            // suppressed, so the original stays the one the caller sees.
            try {
                closeable.close();
            } catch (Throwable closeError) {
                cause.addSuppressed(closeError);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
