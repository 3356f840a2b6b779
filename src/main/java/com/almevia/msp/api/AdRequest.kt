/*
 * Collects ad request settings through a fluent builder and turns them into an immutable
 * AdRequest. Each setter stores one value and returns the same builder, so calls can be chained in
 * any order. build() then copies the collected values into AdRequest, adding org and app read from
 * MSPManager at that moment. Unless a value is passed in, uuid gets a new random value for each
 * AdRequest instance.
 */
package com.almevia.msp.api

import android.content.Context
import com.almevia.msp.MSPManager
import java.util.UUID

data class AdRequest(
    val customParams: Map<String, Any>,
    val geo: Geo?,
    val context: Context,
    val adaptiveBannerSize: AdSize?,
    val adSize: AdSize?,
    val placementId: String, val adFormat: AdFormat, val testParams: Map<String, Any>,
    val org: String = "", val app: String = "", val uuid: String = UUID.randomUUID().toString()
) {
    class Builder(val adFormat: AdFormat) {
        private  var customParams: MutableMap<String, Any> = mutableMapOf()
        private  var testParams: MutableMap<String, Any> = mutableMapOf()
        /**
         * lateinit: build() throws UninitializedPropertyAccessException unless setPlacement was
         * called first.
         */
        private lateinit var placementId: String
        private var geo: Geo?=null
        private var adSize: AdSize?=null
        private var adaptiveBannerSize: AdSize?=null
        /**
         * Like placementId, this must be set through setContext before build(), or reading it
         * fails.
         */
        private lateinit var context: Context
        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }
        fun setGeoLocation(geo: Geo): Builder {
            this.geo = geo
            return this
        }
        fun setAdSize(adSize: AdSize): Builder {
            this.adSize = adSize
            return this
        }

        fun setAdaptiveBannerSize(adSize: AdSize): Builder {
            this.adaptiveBannerSize = adSize
            return this
        }

        fun setPlacement(placementId: String): Builder {
            this.placementId = placementId
            return this
        }
        fun setCustomParams(params: Map<String, Any>): Builder {
            // This replaces the whole map, so any earlier addCustomParam entries are dropped. The
            // copy keeps later additions out of the caller's map.
            this.customParams = params.toMutableMap()
            return this
        }
        fun addCustomParam(key: String, value: Any): Builder {
            this.customParams[key] = value
            return this
        }
        fun setTestParams(testParams: Map<String, Any>): Builder {
            this.testParams = testParams.toMutableMap()
            return this
        }
        fun build(): AdRequest {
            // Any optional size or geo values that were never set reach the request as null.
            return AdRequest(customParams,geo, context,adaptiveBannerSize,adSize, placementId, adFormat, testParams, MSPManager.org, MSPManager.app)
        }
    }
}
