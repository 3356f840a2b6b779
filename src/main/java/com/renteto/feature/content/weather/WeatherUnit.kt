/*
 * Groups the four measure units used for weather values (distance, wind speed, precipitation and
 * pressure) into one set, with four preset sets. The formatter converts values from its default
 * set into a configured set by these units' factors.
 */
package com.renteto.feature.content.weather

import measure.MeasureUnit

class WeatherUnit(val distance: MeasureUnit, val windSpeed: MeasureUnit, val precipitation: MeasureUnit, val pressure: MeasureUnit) {

    companion object {
        /**
         * SI and CA differ only in wind speed. UK uses imperial distance and wind but metric
         * precipitation and pressure, while US differs from metric in all four.
         */
        @JvmField
        val SI = WeatherUnit(MeasureUnit.DISTANCE_METRIC, MeasureUnit.WIND_SPEED_SI, MeasureUnit.PRECIPITATION_METRIC, MeasureUnit.PRESSURE_METRIC)

        @JvmField
        val CA = WeatherUnit(MeasureUnit.DISTANCE_METRIC, MeasureUnit.WIND_SPEED_CA, MeasureUnit.PRECIPITATION_METRIC, MeasureUnit.PRESSURE_METRIC)

        @JvmField
        val UK = WeatherUnit(MeasureUnit.DISTANCE_IMPERIAL, MeasureUnit.WIND_SPEED_IMPERIAL, MeasureUnit.PRECIPITATION_METRIC, MeasureUnit.PRESSURE_METRIC)

        @JvmField
        val US = WeatherUnit(MeasureUnit.DISTANCE_IMPERIAL, MeasureUnit.WIND_SPEED_IMPERIAL, MeasureUnit.PRECIPITATION_US, MeasureUnit.PRESSURE_US)
    }
}
