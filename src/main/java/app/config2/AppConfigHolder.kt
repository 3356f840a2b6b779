/*
 * Holds one locale's feature switches, weather unit, date formats and help, terms and privacy
 * paths. Factory.getForLocale reads LocaleManager's setting locale and returns the holder cached
 * for it. On a miss it builds one (en-US, es-US, or all defaults), caches it and returns it. Every
 * getter in the companion and in Holder goes through that method. The four companion maps are one
 * shared HashMap under different names.
 */
package app.config2

import app.misc.ServerConfig
import app.weather.format.WeatherDateFormats
import com.renteto.feature.content.weather.WeatherUnit
import com.renteto.feature.share.ShareAppOptionItem
import java.util.Locale

class AppConfigHolder @JvmOverloads constructor(
    showForecast: Boolean = false,
    showRadar: Boolean = false,
    showAlerts: Boolean = false,
    showHourly: Boolean = false,
    showDaily: Boolean = false,
    unit: WeatherUnit = WeatherUnit.SI,
    showShareButton: Boolean = false,
    localeDate: WeatherDateFormats = WeatherDateFormats(LocaleManager.getInstance().getSettingLocale()),
    showLegal: Boolean = false,
    showTips: Boolean = false,
    helpCenterPath: String = "en-us",
    termsUrl: String = ServerConfig.getInstance().hostUrl + "terms",
    privacyUrl: String = ServerConfig.getInstance().hostUrl + "privacy",
    hasExtraTabs: Boolean = false
) {

    val showForecast: Boolean

    val showRadar: Boolean

    val showAlerts: Boolean

    val showHourly: Boolean

    val showDaily: Boolean

    val showShareButton: Boolean

    /**
     * Fields with their own initializer, such as showFeedback, showAds, legalUrl and everything
     * from isSg down, are not constructor parameters. So they are the same in every holder,
     * including the en-US one.
     */
    val showFeedback: Boolean = false

    val showLegal: Boolean

    val showTips: Boolean

    val showAds: Boolean = false

    val helpCenterPath: String

    val termsUrl: String

    val privacyUrl: String

    val legalUrl: String = "https://www.portal.example/legal-notices-android"

    val weatherUnit: WeatherUnit

    val localeDate: WeatherDateFormats

    /**
     * Always formats for en-US, whatever locale the holder was built for.
     */
    private val enDate: WeatherDateFormats = WeatherDateFormats(LocaleManager.LOCALE_EN_US)

    val shareChatItem: ShareAppOptionItem = ShareAppOptionItem.WHATSAPP

    /**
     * The locale's date formats, under the names the weather and push views read.
     */
    @JvmField
    val formats: WeatherDateFormats

    /**
     * formatters, config and formats all yield the same localeDate object.
     */
    val formatters: WeatherDateFormats
        get() = localeDate

    val config: WeatherDateFormats
        get() = localeDate

    /**
     * Locales with the forecast have the weather detail page.
     */
    @JvmField
    val enabled: Boolean

    val enableWeatherDetail: Boolean
        get() = showForecast

    /**
     * False for the en-US and es-US holders, which pass WeatherUnit.US. True for the default
     * holder, whose unit is SI.
     */
    val useCelsiusByDefault: Boolean
        get() = weatherUnit == WeatherUnit.SI

    /**
     * Home's bottom bar with the community tab (and create, for creators) beside the basic tabs.
     */
    val hasExtraTabs: Boolean

    /**
     * Not constructor parameters, so every instance has false, like showAds.
     */
    val isSg: Boolean = false

    val trackObFinish: Boolean = false

    val enableDeleteAccount: Boolean = false

    @JvmField
    val obPermissionLogEnabled: Boolean = false

    @JvmField
    val localNeedsLocation: Boolean = false

    @JvmField
    val reportPullEnabled: Boolean = false

    @JvmField
    val guidelinesEnabled: Boolean = false

    val isFollowingEnabled: Boolean = false

    /**
     * The help center's locale path segment.
     */
    @JvmField
    val localeCode: String

    companion object {

        /**
         * instancesByLocale, instances and configsByLocale are initialised to this same map
         * object, so a put through any name shows through all four.
         */
        val settingsCache: HashMap<Locale, AppConfigHolder> = HashMap()

        @JvmField
        val instancesByLocale: HashMap<Locale, AppConfigHolder> = settingsCache

        @JvmField
        val instances: HashMap<Locale, AppConfigHolder> = settingsCache

        @JvmField
        val configsByLocale: HashMap<Locale, AppConfigHolder> = settingsCache

        /**
         * get and current behave exactly like this one: all three call Factory.getForLocale.
         */
        fun getInstance(): AppConfigHolder = Factory.getForLocale()

        fun get(): AppConfigHolder = Factory.getForLocale()

        fun current(): AppConfigHolder = Factory.getForLocale()
    }

    /**
     * The holder for the current setting locale.
     */
    object Holder {
        @JvmStatic
        fun getInstance(): AppConfigHolder = Factory.getForLocale()

        @JvmStatic
        fun get(): AppConfigHolder = Factory.getForLocale()

        @JvmStatic
        fun getConfig(): AppConfigHolder = Factory.getForLocale()
    }

    /**
     * Runs after every property initializer above it, in textual order. formats, enabled and
     * localeCode are plain copies of localeDate, showForecast and helpCenterPath.
     */
    init {
        this.showForecast = showForecast
        this.showRadar = showRadar
        this.showAlerts = showAlerts
        this.showHourly = showHourly
        this.showDaily = showDaily
        weatherUnit = unit
        this.showShareButton = showShareButton
        this.showLegal = showLegal
        this.showTips = showTips
        this.helpCenterPath = helpCenterPath
        this.termsUrl = termsUrl
        this.privacyUrl = privacyUrl
        this.hasExtraTabs = hasExtraTabs
        this.localeDate = localeDate
        formats = localeDate
        enabled = showForecast
        localeCode = helpCenterPath
    }

    object Factory {

        /**
         * The locale is read on every call, so a changed setting locale selects another holder.
         * Holders built for earlier locales stay in the cache.
         */
        fun getForLocale(): AppConfigHolder {
            val locale: Locale = LocaleManager.getInstance().getSettingLocale()
            val cachedSettings = AppConfigHolder.settingsCache[locale]

            if (cachedSettings == null) {
                val settings: AppConfigHolder
                // Matching uses Locale.equals, so only these two exact locales get tailored
                // settings. Any other locale gets SI units, every flag false and the "en-us" help
                // path.
                settings = if (locale == LocaleManager.LOCALE_EN_US) {
                    // The first five positional trues are showForecast through showDaily. unit is
                    // named in its own sixth slot, so the following true is showShareButton.
                    // termsUrl and privacyUrl keep their ServerConfig defaults.
                    AppConfigHolder(
                        true, true, true, true, true, unit = WeatherUnit.US, true,
                        localeDate = WeatherDateFormats(LocaleManager.LOCALE_EN_US),
                        showLegal = true,
                        showTips = true,
                        helpCenterPath = "en-us",
                        hasExtraTabs = true
                    )
                } else if (locale == LocaleManager.LOCALE_ES_US) {
                    // In order: forecast, radar and alerts on, hourly and daily off, US units,
                    // share on, legal and tips off, "es-us" help path. hasExtraTabs is left at its
                    // default of false.
                    AppConfigHolder(
                        true,
                        true,
                        true,
                        false,
                        false,
                        WeatherUnit.US,
                        true,
                        WeatherDateFormats(LocaleManager.LOCALE_ES_US),
                        false,
                        false,
                        "es-us",
                        "https://www.portal.example/es/terms",
                        "https://www.portal.example/es/privacy"
                    )
                } else {
                    AppConfigHolder()
                }

                // The holder is stored only on a miss, so every later call for this locale returns
                // this same instance.
                AppConfigHolder.settingsCache[locale] = settings
                return settings
            }
            return cachedSettings
        }
    }
}
