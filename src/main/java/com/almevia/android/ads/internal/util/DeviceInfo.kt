package com.almevia.android.ads.internal.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

import com.almevia.android.ads.internal.NovaInternal
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.util.Locale
import java.util.UUID

/**
 * The device fields an ad request carries. Reading the advertising id blocks, so build this off
 * the main thread.
 */
internal class DeviceInfo(context: Context) {
    val manufacturer: String = Build.MANUFACTURER.orEmpty()
    val brand: String = Build.BRAND.orEmpty()
    val model: String = Build.MODEL.orEmpty()
    val osName: String = NovaInternal.osName
    val osVersion: String = Build.VERSION.RELEASE.orEmpty()
    val carrier: String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()
    val language: String = Locale.getDefault().language
    val connectionType: String = getConnectionType(context)
    val appVersion: String = getAppVersionName(context)

    val advertisingId: String?
    val limitAdTrackingEnabled: Boolean

    init {
        val adInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
        } catch (e: Exception) {
            null
        }
        advertisingId = adInfo?.id
        limitAdTrackingEnabled = adInfo?.isLimitAdTrackingEnabled ?: false
    }

    companion object {
        fun generateUUID(): String = UUID.randomUUID().toString()

        fun getAppVersionName(context: Context): String {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: Exception) {
                ""
            }
        }

        private fun getConnectionType(context: Context): String {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val capabilities = try {
                cm?.getNetworkCapabilities(cm.activeNetwork)
            } catch (e: SecurityException) {
                null
            } ?: return "unknown"
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "unknown"
            }
        }
    }
}
