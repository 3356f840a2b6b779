// Stand-in for PubMatic OpenWrap SDK (not served): the app's store url sent with bid requests.
package com.pubmatic.sdk.common.models

import java.net.URL

class POBApplicationInfo {
    var storeURL: URL? = null
        private set

    fun setStoreURL(url: URL) {
        storeURL = url
    }
}
