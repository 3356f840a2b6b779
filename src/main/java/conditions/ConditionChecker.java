package conditions;

/**
 * Cached once-per-install growth flags: -1 until read from the "growth-exp" store, then 0 or 1
 * (1 = already sent).
 */
public final class ConditionChecker {
    public static int googleSentFlag = -1;
    public static int afSentState = -1;

    private ConditionChecker() {
    }
}
