/*
 * Callbacks that picker rows invoke; PrimaryLocationVH uses showSearchList(true) and
 * showLandingPage.
 */
package com.renteto.feature.search.location

import app.weather.Location2

interface LocationPickerCallback {
    fun showLandingPage(location: Location2)

    fun handleLocation(location: Location2?, handleState: Int)

    fun dismissProgress()

    fun showSearchList(isSetDefault: Boolean)

    fun requestGPS()
}
