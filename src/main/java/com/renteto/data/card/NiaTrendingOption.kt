package com.renteto.data.card

import java.io.Serializable
import wb.b_2

/**
 * The names given to b_2 match the keys NiaTrendingCard reads; params is non-null, so an option
 * always carries its topic parameter.
 */
data class NiaTrendingOption(
    @b_2("action_type") val actionType: String?,
    @b_2("intent") val intent: String?,
    @b_2("meta") val meta: String?,
    @b_2("text") val text: String?,
    @b_2("type") val type: String?,
    @b_2("params") val params: NiaTrendingOptionParameter
) : Serializable
