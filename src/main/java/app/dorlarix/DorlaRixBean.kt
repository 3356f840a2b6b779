/*
 * Immutable pairing of a flag value and tweak type with an optional AB key and value.
 */
package app.dorlarix

import tweak.FlagValue
import app.tweak.TweakType

data class DorlaRixBean(
    val config: FlagValue,
    val type: TweakType,
    val abKey: String?,
    val abValue: String?,
)
