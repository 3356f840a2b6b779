package measure

/**
 * A unit a weather measure is shown in: [factor] is its size in the measure's base unit (km, m/s,
 * mm, hPa), [label] the text shown after the value.
 */
enum class MeasureUnit(val factor: Double, val label: String) {
    DISTANCE_METRIC(1.0, "km"),
    DISTANCE_IMPERIAL(1.609344, "mi"),
    WIND_SPEED_SI(1.0, "m/s"),
    WIND_SPEED_CA(1 / 3.6, "km/h"),
    WIND_SPEED_IMPERIAL(0.44704, "mph"),
    PRECIPITATION_METRIC(1.0, "mm"),
    PRECIPITATION_US(25.4, "in"),
    PRESSURE_METRIC(1.0, "hPa"),
    PRESSURE_US(1.0, "mb"),
}
