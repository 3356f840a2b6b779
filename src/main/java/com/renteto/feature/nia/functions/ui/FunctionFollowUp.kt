/*
 * Holds one follow-up option: its display text plus an optional function name.
 */
package com.renteto.feature.nia.functions.ui

data class FunctionFollowUp(val text: String, val functionName: String? = null)
