package textmodel;

/**
 * Helpers for a text range packed in a long: the start in the high 32 bits and the end in the
 * low 32 bits, so 0x0000000300000007 is start 3, end 7. zero is the empty range at offset 0.
 */
public final class TimeValue {
    public static final long zero = 0L;
    public static final int companionMarker = 0;

    private TimeValue() {
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) (range & 0xFFFFFFFFL);
    }

    public static int getStart(long range) {
        return start(range);
    }

    public static int getEnd(long range) {
        return end(range);
    }

    public static int length(long range) {
        return Math.abs(end(range) - start(range));
    }

    // A collapsed range covers no characters.
    public static boolean isEmptyRange(long range) {
        return start(range) == end(range);
    }
}
