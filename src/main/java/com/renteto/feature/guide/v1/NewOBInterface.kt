package com.renteto.feature.guide.v1

/** What an onboarding page asks of the onboarding screen. */
interface NewOBInterface {
    fun nextOBProcess()

    fun requestGPSPermission()

    fun showLocationPanel()

    fun loading(loading: Boolean)

    fun requestPushPermission(isUserAction: Boolean)
}
