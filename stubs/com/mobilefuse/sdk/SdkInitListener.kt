// Stand-in for the MobileFuse SDK's init callback (MobileFuse is not served).
package com.mobilefuse.sdk

interface SdkInitListener {
    fun onInitSuccess()

    fun onInitError()
}
