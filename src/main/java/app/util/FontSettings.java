/*
 * Holds the global and article font size levels in static fields, maps a level to a scale factor
 * and persists each level change through AppPrefsKt under two keys.
 */
package app.util;

public final class FontSettings {

    public static int fontSizeLevel = 1;
    public static float fontScale = 1.0f;

    public static float articleFontScale = 1.0f;
    public static int articleFontSizeLevel = 0;

    public static float extraFontScale = 1.0f;

    public static void setArticleFontSizeLevel(int newArticleLevel) {
        // refreshFontScale recomputes fontScale from the global fontSizeLevel, not from this
        // article level, and articleFontScale is left unchanged.
        refreshFontScale();
        AppPrefsKt.putInt(newArticleLevel, "full_article_font_size_level");
        articleFontSizeLevel = newArticleLevel;
        AppPrefsKt.putInt(newArticleLevel, "full_article_font_size");
    }

    // 0-5 represents different sizes
    public static float scaleForLevel(final int newLevel) {
        float newScale = 1.0f;
        // Level 1 and any value outside 0 to 5 give 1.0. For example, level 4 gives 1.7.
        switch (newLevel) {
            case 0:
                newScale = 0.9f;
                break;
            case 2:
                newScale = 1.2f;
                break;
            case 3:
                newScale = 1.4f;
                break;
            case 4:
                newScale = 1.7f;
                break;
            case 5:
                newScale = 2.0f;
                break;
            default:
                newScale = 1.0f;
        }
        return newScale;
    }

    public static void setFontSizeLevel(final int newLevel) {
        // Must be assigned before refreshFontScale, which reads this field.
        fontSizeLevel = newLevel;
        AppPrefsKt.putInt(newLevel, "font_size");
        refreshFontScale();
        AppPrefsKt.putInt(newLevel, "font_size_level");
    }

    public static void refreshFontScale() {
        fontScale = scaleForLevel(fontSizeLevel);
    }

}
