package analytics

import color.ColorParser
import com.renteto.infra.ui.ThemeManager

/**
 * Reports the theme the app now shows ("light", "dark" or "system") as the "theme" field of the
 * uploaded user data; run on the background executor after each theme change and at start.
 */
class ThemeInfoTask : Runnable {
    override fun run() {
        EventUploader.trackJsonField(ColorParser.format(ThemeManager.currentThemeMode), "theme")
    }
}
