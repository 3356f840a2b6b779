/*
 * Carries the targeting, identity and privacy fields of one ad request, gathered through a fluent
 * Builder whose setters each return the builder for chaining. Builder fields start as null or
 * false. build() fills in a generated id and the default request options where none were given.
 */
package com.almevia.android.ads

import android.location.Address
import android.location.Location

import com.almevia.android.ads.internal.util.DeviceInfo

/**
 * Immutable request built only through Builder; extras is a copy of the builder's map at build time.
 */
class AdRequest private constructor(val id: String,
                                    val adString: String?,
                                    val userId: String?,
                                    val profileId: String?,
                                    val sessionId: String?,
                                    val deviceId: String?,
                                    val adSize: AdSize?,
                                    val address: Address?,
                                    val location: Location?,
                                    val weather: String?,
                                    val testMode: Boolean,
                                    val usPrivacy: String?,
                                    val extras: Map<String, Any?>,
                                    val requestOptions: RequestOptions) {

    /**
     * Passing an id here fixes it for every request this builder makes.
     */
    @Suppress("unused")
    class Builder(val id: String? = null) {

        private var adString: String? = null
        private var userId: String? = null
        private var profileId: String? = null
        private var sessionId: String? = null
        private var deviceId: String? = null
        private var adSize: AdSize? = null
        private var address: Address? = null
        private var location: Location? = null
        private var weather: String? = null
        private var testMode = false
        private var usPrivacy: String? = null
        /**
         * mutableMapOf gives a LinkedHashMap, so putting a value under an existing key replaces
         * that value in place and keeps the key's original insertion order.
         */
        private val extras = mutableMapOf<String, Any?>()
        /**
         * Stays null until it is set; build() then falls back to RequestOptions.DEFAULT. Passing
         * null to requestOptions() restores that fallback.
         */
        private var requestOptions: RequestOptions? = null

        fun build(): AdRequest {
            // Without an id, each build gets a fresh UUID, so two builds of one builder differ in
            // id. The extras map is copied, so later builder changes do not show through in
            // requests already built.
            return AdRequest(id = id ?: DeviceInfo.generateUUID(), adString = adString,
                    userId = userId, profileId = profileId, sessionId = sessionId,
                    deviceId = deviceId, adSize = adSize, address = address, location = location,
                    weather = weather, testMode = testMode, usPrivacy = usPrivacy, extras = extras.toMap(),
                    requestOptions = requestOptions ?: RequestOptions.DEFAULT)
        }

        fun requestOptions(requestOptions: RequestOptions?): Builder {
            this.requestOptions = requestOptions
            return this
        }

        fun setAdSize(adSize: AdSize?): Builder {
            this.adSize = adSize
            return this
        }

        fun setAdString(adString: String?): Builder {
            this.adString = adString
            return this
        }

        fun setAddress(address: Address?): Builder {
            this.address = address
            return this
        }

        fun setDeviceId(id: String?): Builder {
            this.deviceId = id
            return this
        }

        fun setLocation(location: Location?): Builder {
            this.location = location
            return this
        }

        fun setProfileId(id: String?): Builder {
            this.profileId = id
            return this
        }

        fun setSessionId(id: String?): Builder {
            this.sessionId = id
            return this
        }

        fun setTestMode(testMode: Boolean): Builder {
            this.testMode = testMode
            return this
        }

        /**
         * Unlike the other setters, this one takes a non-null String, so once usPrivacy is set, it
         * can't be cleared back to null.
         */
        fun setUsPrivacy(usPrivacy: String): Builder {
            this.usPrivacy = usPrivacy
            return this
        }

        fun setUserId(id: String?): Builder {
            this.userId = id
            return this
        }

        fun setWeather(weather: String?): Builder {
            this.weather = weather
            return this
        }

        /**
         * Replaces the whole map: it clears first and then copies the given entries, and null
         * simply empties it. For example, extras {a=1} followed by setExtras({b=2}) leaves {b=2}.
         */
        fun setExtras(extras: Map<String, Any?>?): Builder {
            this.extras.clear()
            extras?.also { this.extras.putAll(it) }
            return this
        }

        /**
         * A null value is stored as an entry rather than removing the key.
         */
        fun addExtra(key: String, value: Any?): Builder {
            extras[key] = value
            return this
        }

        /**
         * Merges into the existing extras, and the new value wins on a duplicate key. For example,
         * {a=1} plus {a=2, b=3} gives {a=2, b=3}. Null leaves the extras unchanged.
         */
        fun addExtras(extras: Map<String, Any?>?): Builder {
            extras?.also { this.extras.putAll(it) }
            return this
        }
    }
}
