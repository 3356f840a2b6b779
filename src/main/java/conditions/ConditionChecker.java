package conditions;

import app.util.PreferenceStore;

/**
 * Cached once-per-install growth flags: -1 until read from the "growth-exp" store, then 0 or 1
 * (1 = already sent).
 */
public final class ConditionChecker {
    public static int googleSentFlag = -1;
    public static int afSentState = -1;

    private ConditionChecker() {
    }

    /**
     * True in the app's Taiwan edition (its own tab bar, zest badge and stream-day count): the
     * country the user chose, as LocaleManager saves it, is TW.
     */
    public static boolean check() {
        return "TW".equalsIgnoreCase(PreferenceStore.getString("use_countries_name", null));
    }
}
