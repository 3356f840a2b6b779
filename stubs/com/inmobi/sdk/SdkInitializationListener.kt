// Stand-in for the InMobi SDK's init callback (InMobi is not served).
package com.inmobi.sdk

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
