package app.lazylist;

public final class ScrollOffsets {

    public long targetOffset;

    public long startOffset;

    public long endOffset;

    public int lastIndex = -1;

    /**
     * Returns one quarter of [itemSize] plus three quarters of [screenSize],
     * or [itemSize] unchanged when [screenSize] is zero.
     */
    public static long interpolateScrollDelta(long itemSize, long screenSize) {
        if (screenSize == 0) return itemSize;
        // Divides before multiplying. Sizes 100 and 400 give 25 + 300 = 325; sizes 10 and 10 give
        // 2 + 6 = 8.
        return (itemSize / 4) + (screenSize / 4 * 3);
    }
}
