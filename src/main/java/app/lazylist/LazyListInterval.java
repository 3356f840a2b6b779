/*
 * Immutable run of size items beginning at startIndex, together with the content that supplies
 * them.
 */
package app.lazylist;

public final class LazyListInterval<T> {

    public final int startIndex;
    public final int size;

    public final IntervalContent.Item content;

    public LazyListInterval(int i, int i2, IntervalContent.Item content) {
        this.startIndex = i;
        this.size = i2;
        this.content = content;
        // A negative start, or a size of zero or less, is reported through requireFailed.
        if (i < 0) {
            checks.Preconditions.requireFailed("startIndex should be >= 0");
        }
        if (i2 <= 0) {
            checks.Preconditions.requireFailed("size should be > 0");
        }
    }
}
