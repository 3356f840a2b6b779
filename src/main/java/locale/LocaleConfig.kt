package locale

import app.config2.LocaleManager

/**
 * What the current locale offers: the social features (media profiles' follow buttons, following
 * counts) are English-only, as search is (LocaleManager.shouldHideSearch).
 */
class LocaleConfig(val socialEnabled: Boolean, val followEnabled: Boolean) {
    companion object {
        @JvmStatic
        fun current(): LocaleConfig {
            val english = LocaleManager.getInstance().isEnglish
            return LocaleConfig(english, english)
        }
    }
}
