package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appcontext.AppContextHolder

/**
 * The device's connection as the app sees it: connected or not, whether the connection reaches the
 * internet, and its type (wifi, mobile) for request parameters and reports.
 */
object NetworkUtil {

    /** Told the outcome of a connectivity check. */
    interface NetworkCheckListener {
        fun onSuccess()

        fun onFailure(message: String?)
    }

    private fun capabilities(): NetworkCapabilities? {
        val manager = AppContextHolder.getAppCtx()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    @JvmStatic
    fun isConnected(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Connected, and the system has checked that the connection reaches the internet. */
    @JvmStatic
    fun hasInternet(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

    /** Checks on the calling thread whether the connection reaches the internet and tells listener. */
    @JvmStatic
    fun checkNetwork(listener: NetworkCheckListener) {
        if (hasInternet()) {
            listener.onSuccess()
        } else {
            listener.onFailure(if (isConnected()) "not validated" else "not connected")
        }
    }

    /** "wifi", "mobile", "ethernet", or "none" without a connection. */
    @JvmStatic
    fun getNetworkType(): String {
        val capabilities = capabilities() ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** The type with the link's downstream speed, e.g. "wifi:30000kbps". */
    @JvmStatic
    fun getNetworkDetail(): String {
        val capabilities = capabilities() ?: return "none"
        return getNetworkType() + ":" + capabilities.linkDownstreamBandwidthKbps + "kbps"
    }
}
