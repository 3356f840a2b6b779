/*
 * Holds location targeting values; every field, including the coordinates, is kept as a String.
 */
package com.almevia.msp.api

data class Geo (
    val city: String,
    val stateCode: String,
    val zipCode: String,
    val lat: String,
    val lon: String
)
