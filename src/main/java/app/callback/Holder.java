/*
 * Mutable holder that pairs a nullable value with an index, which starts at -1 until set.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public final class Holder<T> {

    @Nullable
    public T value;
    public int index = -1;
}
