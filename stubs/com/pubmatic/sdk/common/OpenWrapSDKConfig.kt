// Stand-in for PubMatic OpenWrap SDK (not served): the publisher and profile ids the SDK is initialized with.
package com.pubmatic.sdk.common

class OpenWrapSDKConfig private constructor(val publisherId: String, val profileIds: List<Int>) {
    class Builder(private val publisherId: String, private val profileIds: List<Int>) {
        fun build(): OpenWrapSDKConfig = OpenWrapSDKConfig(publisherId, profileIds)
    }
}
