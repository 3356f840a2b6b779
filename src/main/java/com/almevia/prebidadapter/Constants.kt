/*
 * String keys naming device signals: available memory, low power and low data modes, foreground
 * state, orientation, font size and timezone; being internal, they are visible only within this
 * module.
 */
package com.almevia.prebidadapter

internal const val DEVICE_SIGNAL_AVAILABLE_MEMORY = "available_memory"
internal const val DEVICE_SIGNAL_IS_LOW_POWER_MODE = "is_low_power_mode"
internal const val DEVICE_SIGNAL_IS_LOW_DATA_MODE = "is_low_data_mode"
internal const val DEVICE_SIGNAL_IS_IN_FOREGROUND = "is_in_foreground"
internal const val DEVICE_SIGNAL_ORIENTATION = "orientation"
internal const val DEVICE_SIGNAL_FONT_SIZE = "font_size"
internal const val DEVICE_SIGNAL_TIMEZONE = "timezone"
