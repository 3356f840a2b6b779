package ranges;

/**
 * Packs a text range into a long: start in the high 32 bits, end in the low 32 bits, as read back
 * by textmodel.TimeValue.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long packRange(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static long pack(int start, int end) {
        return packRange(start, end);
    }

    public static long toTimeValue(int start, int end) {
        return packRange(start, end);
    }
}
