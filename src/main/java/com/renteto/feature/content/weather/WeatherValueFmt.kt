/*
 * Turns raw weather numbers into display strings using app resources, and reads the configured
 * unit set from the app config on each call. Inputs are taken to be in the US unit set and in
 * Fahrenheit. Each measure is scaled by the default unit's factor divided by the configured unit's
 * factor, and temperatures become Celsius when the stored flag is on. The icon lookups map
 * condition keys to resource ids, with a fallback for unknown keys.
 */
package com.renteto.feature.content.weather

import com.renteto.ParticleApplication
import app.config2.AppConfigHolder
import app.util.PreferenceStore

object WeatherValueFmt {

    /**
     * Starts from the stored preference, or the app config default when none is stored. It is read
     * once, when the object is first initialized.
     */
    @get:JvmName("isUseCelsius")
    @JvmStatic
    var useCelsius: Boolean = PreferenceStore.getBoolean(KEY_USE_CELSIUS, AppConfigHolder.getInstance().useCelsiusByDefault)
        set(celsius) {
            field = celsius
            // Every assignment updates memory and preferences together, so later reads and
            // restarts agree.
            PreferenceStore.putBoolean(KEY_USE_CELSIUS, celsius)
        }

    /**
     * Each icon lookup matches the same condition keys and differs only in the ids it returns. Any
     * other key, and null for the solid variant, gets that lookup's fallback.
     */
    @JvmStatic
    fun getWeatherIconResPush(icon: String): Int {
        return when (icon) {
            "partly-cloudy-night" -> 2131232270
            "cloudy" -> 2131232266
            "clear-day" -> 2131232274
            "fog" -> 2131232268
            "rain" -> 2131232271
            "snow" -> 2131232273
            "wind" -> 2131232275
            "sleet" -> 2131232272
            "clear-night" -> 2131232265
            "partly-cloudy-day" -> 2131232269
            else -> 2131232267
        }
    }

    @JvmStatic
    fun getWeatherSolidIconRes(icon: String?): Int {
        return when (icon) {
            "partly-cloudy-night" -> 2131232264
            "cloudy" -> 2131232247
            "clear-day" -> 2131232294
            "fog" -> 2131232255
            "rain" -> 2131232281
            "snow" -> 2131232290
            "wind" -> 2131232308
            "sleet" -> 2131232286
            "clear-night" -> 2131232243
            "partly-cloudy-day" -> 2131232260
            else -> 2131232251
        }
    }

    @JvmStatic
    fun getWeatherIconRes24(icon: String): Int {
        return when (icon) {
            "partly-cloudy-night" -> 2131232261
            "cloudy" -> 2131232244
            "clear-day" -> 2131232291
            "fog" -> 2131232252
            "rain" -> 2131232276
            "snow" -> 2131232287
            "wind" -> 2131232305
            "sleet" -> 2131232283
            "clear-night" -> 2131232240
            "partly-cloudy-day" -> 2131232257
            else -> 2131232248
        }
    }

    @JvmStatic
    fun getWeatherIconRes30(icon: String): Int {
        return when (icon) {
            "partly-cloudy-night" -> 2131232262
            "cloudy" -> 2131232245
            "clear-day" -> 2131232292
            "fog" -> 2131232253
            "rain" -> 2131232277
            "snow" -> 2131232288
            "wind" -> 2131232306
            "sleet" -> 2131232284
            "clear-night" -> 2131232241
            "partly-cloudy-day" -> 2131232258
            else -> 2131232249
        }
    }

    @JvmStatic
    fun getWeatherIconRes60(icon: String): Int {
        return when (icon) {
            "partly-cloudy-night" -> 2131232263
            "cloudy" -> 2131232246
            "clear-day" -> 2131232293
            "fog" -> 2131232254
            "rain" -> 2131232278
            "snow" -> 2131232289
            "wind" -> 2131232307
            "sleet" -> 2131232285
            "clear-night" -> 2131232242
            "partly-cloudy-day" -> 2131232259
            else -> 2131232250
        }
    }

    @JvmStatic
    fun moonPhase(phase: Double): String {
        val monNames: Array<String> = ParticleApplication.instance.resources.getStringArray(2130903045)
        val monNamesTwo: Array<String> = ParticleApplication.instance.resources.getStringArray(2130903046)
        // The phase is scaled to hundredths and truncated. Exact multiples of 25 pick from the
        // first array and other values from the second, both indexed by quarter. For example, 0.5
        // gives 50, index 2 of the first array; 0.6 gives 60, index 2 of the second; 1.0 gives
        // 100, which wraps to index 0.
        val monPhase: Int = (phase * 100).toInt()
        if (monPhase % 25 == 0) {
            return monNames[(phase * 100).toInt() / 25 % 4]
        }
        return monNamesTwo[(phase * 100).toInt() / 25 % 4]
    }

    @JvmStatic
    fun percentage(percent: Double): String {
        return ParticleApplication.instance.getString(2132018061, (percent * 100).toInt())
    }

    @JvmStatic
    fun precipitation(IP: Double): String {
        val iP = AppConfigHolder.getInstance().weatherUnit
        // The value is multiplied by the default factor and divided by the target factor, so it is
        // unchanged when the two units match. Results below 0.01 use a separate format string.
        val precipitation = IP * DEFAULT_UNIT.precipitation.factor / iP.precipitation.factor
        return ParticleApplication.instance.getString(if (precipitation < 0.01) 2132018060 else 2132018059, precipitation, iP.precipitation.label)
    }

    @JvmStatic
    fun pressure(P: Double): String {
        val iP = AppConfigHolder.getInstance().weatherUnit
        return ParticleApplication.instance.getString(2132018060, P * DEFAULT_UNIT.pressure.factor / iP.pressure.factor, iP.pressure.label)
    }

    @JvmStatic
    fun storm(D: Double): String {
        val iP = AppConfigHolder.getInstance().weatherUnit
        return ParticleApplication.instance.getString(2132018062, D * DEFAULT_UNIT.distance.factor / iP.distance.factor, iP.distance.label)
    }

    @JvmStatic
    fun temp(temp: Double): String {
        return ParticleApplication.instance.getString(2132018063, tempInt(temp))
    }

    @JvmStatic
    fun tempDouble(temp: Double): Double {
        // Input is Fahrenheit. With Celsius on, 77 becomes (77 - 32) * 5 / 9 = 25; otherwise the
        // value passes through unchanged.
        return if (useCelsius) (temp - 32) * 5 / 9 else temp
    }

    @JvmStatic
    fun tempF(temp: Double): String {
        return ParticleApplication.instance.getString((if (useCelsius) 2132018064 else 2132018065), tempInt(temp))
    }

    @JvmStatic
    fun tempHL(min: Double, max: Double): String {
        return ParticleApplication.instance.getString(2132018066, tempInt(min), tempInt(max))
    }

    @JvmStatic
    fun tempInt(temp: Double): Int {
        // Rounds to the nearest whole number after any conversion. For example, 70 °F with Celsius
        // on gives 21.11, which becomes 21.
        return Math.round(tempDouble(temp)).toInt()
    }

    @JvmStatic
    fun dewPoint(dp: Double): String {
        return temp(dp)
    }

    @JvmStatic
    fun uvIndex(UV: Double): String {
        // The UV number is truncated for display, and the level text comes from the clamped lookup
        // below.
        return ParticleApplication.instance.getString(2132018067, UV.toInt(), uvLevel(UV))
    }

    @JvmStatic
    fun uvLevel(UV: Double): String {
        val uvLevels: Array<String> = ParticleApplication.instance.resources.getStringArray(2130903048)
        // UV index [0, +∞)
        var index = UV.toInt()
        if (index < 0) {
            index = 0
        }
        if (index >= uvLevels.size) {
            index = uvLevels.size - 1
        }
        return uvLevels[index]
    }

    @JvmStatic
    fun wind(WS: Double, WB: Double): String {
        val iP = AppConfigHolder.getInstance().weatherUnit
        return ParticleApplication.instance.getString(2132018068, WS * DEFAULT_UNIT.windSpeed.factor / iP.windSpeed.factor, iP.windSpeed.label, windDirection(WB))
    }

    @JvmStatic
    fun windDirection(windBearing: Double): String {
        // 16 directions
        val index: Int = Math.floor(windBearing / 22.5 + 0.5).toInt() % 16
        return ParticleApplication.instance.resources.getStringArray(2130903049)[index]
    }

    private const val KEY_USE_CELSIUS: String = "weather_use_celsius"

    // United States
    private val DEFAULT_UNIT: WeatherUnit = WeatherUnit.US
}
