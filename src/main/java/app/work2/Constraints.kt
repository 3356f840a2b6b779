/*
 * Holds the conditions that must hold before work may run: network, charging, idle, battery,
 * storage and content-URI triggers. Instances are immutable once built. They compare and hash by
 * value, so equal settings act as one key. Three constructors give all-default settings, explicit
 * values or a copy of another instance.
 */
package app.work2

import android.annotation.SuppressLint
import android.net.NetworkRequest
import android.net.Uri
import app.work.FetchNotificationParams

/**
 * Every field is set in each constructor and never reassigned, so an instance is safe to share.
 */
class Constraints {
    @JvmField
    val requiredNetworkType: NetworkType
    @JvmField
    val requiredNetworkRequestCompat: FetchNotificationParams

    @JvmField
    val contentUriTriggers: Set<ContentUriTrigger>
    @JvmField
    val contentTriggerMaxDelayMillis: Long
    @JvmField
    val contentTriggerUpdateDelayMillis: Long
    @JvmField
    val requiresBatteryNotLow: Boolean
    @JvmField
    val requiresCharging: Boolean
    @JvmField
    val requiresDeviceIdle: Boolean
    @JvmField
    val requiresStorageNotLow: Boolean

    constructor() {
        // No network request is wrapped, so networkRequest reads null for the defaults.
        this.requiredNetworkRequestCompat = FetchNotificationParams(null as NetworkRequest?)
        this.requiredNetworkType = NetworkType.NOT_REQUIRED
        this.requiresCharging = false
        this.requiresDeviceIdle = false
        this.requiresBatteryNotLow = false
        this.requiresStorageNotLow = false
        // A delay of -1 stands for "not set" in both content-trigger delays.
        this.contentTriggerUpdateDelayMillis = -1L
        this.contentTriggerMaxDelayMillis = -1L
        this.contentUriTriggers = emptySet()
    }

    constructor(
        requiredNetworkRequestCompat: FetchNotificationParams,
        requiredNetworkType: NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<ContentUriTrigger>,
    ) {
        this.requiredNetworkRequestCompat = requiredNetworkRequestCompat
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    @SuppressLint("NewApi")
    constructor(constraints: Constraints) {
        this.requiresCharging = constraints.requiresCharging
        this.requiresDeviceIdle = constraints.requiresDeviceIdle
        this.requiredNetworkRequestCompat = constraints.requiredNetworkRequestCompat
        this.requiredNetworkType = constraints.requiredNetworkType
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow
        this.requiresStorageNotLow = constraints.requiresStorageNotLow
        this.contentUriTriggers = constraints.contentUriTriggers
        this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis
    }

    /**
     * Unwraps the platform request from the compat holder; equals and hashCode use this value
     * rather than the wrapper itself.
     */
    val networkRequest: NetworkRequest?
        get() = this.requiredNetworkRequestCompat.request as NetworkRequest?

    @SuppressLint("NewApi")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so an instance of a subclass is never equal to a
        // Constraints.
        if (other == null || Constraints::class.java != other.javaClass) {
            return false
        }
        val constraints = other as Constraints
        // Primitive fields are compared first so that a mismatch returns before the set comparison
        // runs.
        if (this.requiresCharging != constraints.requiresCharging) {
            return false
        }
        if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) {
            return false
        }
        if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
            return false
        }
        if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
            return false
        }
        if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) {
            return false
        }
        if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) {
            return false
        }
        if (networkRequest != constraints.networkRequest) {
            return false
        }
        return this.requiredNetworkType == constraints.requiredNetworkType && this.contentUriTriggers == constraints.contentUriTriggers
    }

    @SuppressLint("NewApi")
    override fun hashCode(): Int {
        val requestHash: Int
        // The 31-multiplier chain folds each Boolean to 1 or 0, so two constraints that differ
        // only in which flag is set get different hashes.
        val hashCode = ((((((((this.requiredNetworkType.hashCode() * 31) + (if (this.requiresCharging) 1 else 0)) * 31) + (if (this.requiresDeviceIdle) 1 else 0)) * 31) + (if (this.requiresBatteryNotLow) 1 else 0)) * 31) + (if (this.requiresStorageNotLow) 1 else 0)) * 31
        val updateDelay = this.contentTriggerUpdateDelayMillis
        val maxDelay = this.contentTriggerMaxDelayMillis
        // Each Long is folded into an Int as (v xor (v ushr 32)). For the default -1L this gives
        // 0xFFFFFFFF00000000, whose low 32 bits are 0, so both unset delays add 0.
        val withTriggers = (this.contentUriTriggers.hashCode() + ((((hashCode + ((updateDelay xor (updateDelay ushr 32)).toInt())) * 31) + ((maxDelay xor (maxDelay ushr 32)).toInt())) * 31)) * 31
        val request = networkRequest
        // A missing request adds 0, which keeps the hash in line with equals, where two null
        // requests compare equal.
        requestHash = if (request != null) request.hashCode() else 0
        return withTriggers + requestHash
    }

    @SuppressLint("NewApi")
    override fun toString(): String =
        "Constraints{requiredNetworkType=$requiredNetworkType, requiresCharging=$requiresCharging, requiresDeviceIdle=$requiresDeviceIdle, requiresBatteryNotLow=$requiresBatteryNotLow, requiresStorageNotLow=$requiresStorageNotLow, contentTriggerUpdateDelayMillis=$contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis=$contentTriggerMaxDelayMillis, contentUriTriggers=$contentUriTriggers, }"

    /**
     * One content URI to watch, where the flag tells whether changes below the URI also count.
     */
    class ContentUriTrigger(
        @JvmField val uri: Uri,
        @JvmField val triggerForDescendants: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || ContentUriTrigger::class.java != other.javaClass) {
                return false
            }
            val contentUriTrigger = other as ContentUriTrigger
            return this.uri == contentUriTrigger.uri && this.triggerForDescendants == contentUriTrigger.triggerForDescendants
        }

        override fun hashCode(): Int {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the same URI hashes
            // apart for the two flag values.
            return (this.uri.hashCode() * 31) + triggerForDescendants.hashCode()
        }
    }

    companion object {
        /**
         * One shared instance built by the no-arg constructor, with no network need and no
         * trigger.
         */
        @JvmField
        val DEFAULT: Constraints = Constraints()
    }
}
