/*
 * Interface exposing first and last index, spacing, scroll fraction, content lookup by index with
 * a ScrollContinuation, and collection position info.
 */
package app.lazylist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LazyItemInfo {

    public int getFirstIndex();

    public int getLastIndex();

    public float getSpacing();

    public float getScrollFraction();

    @Nullable
    public Object getItemContent(int index, @NotNull ScrollContinuation content);

    @NotNull
    public semantics.CollectionInfo getPositionInfo();
}
