/*
 * Obtains the device's advertising id from Google Play services, keeps it in shared volatile
 * fields and saved settings, and reports device and install ids to the account APIs and analytics.
 * refreshAdId fills adId, retrying once when the value is blank or listed in invalidAdIds.
 * reportDeviceIds then sends whatever adId holds, so it should follow a refresh. Both fetching and
 * refreshing block the calling thread.
 */
package app.analytics3

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.feature.AnalyticsIdFetcher
import app.telemetry.AnalyticsTracker
import events.EventLogger
import app.util.SpUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.renteto.ParticleApplication
import com.renteto.api.account.CreateDeviceApi
import com.renteto.api.account.CreateDeviceNewApi
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.account.InstallInfoApi
import com.renteto.data.GlobalDataCache
import java.io.IOException

object DeviceIdManager {

    @JvmField
    val adIdLiveData: MutableLiveData<String> = MutableLiveData()

    @JvmField
    @Volatile
    var cachedAdId: String? = null

    @JvmField
    @Volatile
    var adId: String = ""

    @JvmField
    var adSource: String = "slide"

    @JvmField
    @Volatile
    var deviceIdOverride: String? = null

    @JvmField
    @Volatile
    var installId: String? = null

    /**
     * Blocking lookup that returns the id, or an empty string when Play services gives no info or
     * no id, or fails with any of the three caught exceptions.
     */
    @JvmStatic
    fun fetchAdId(): String {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(
                ParticleApplication.instance
            )
            return info?.id ?: ""
        } catch (ex: IOException) {
            // silently ignore
        } catch (ex: GooglePlayServicesNotAvailableException) {
            // silently ignore
        } catch (ex: GooglePlayServicesRepairableException) {
            ex.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun refreshAdId() {
        adId = fetchAdId()
        // One retry only: a blank or rejected id waits 600 ms and asks again, and the second
        // result is kept in adId even if it is still unusable.
        if (adId.isBlank() || adId in invalidAdIds) {
            Thread.sleep(600L)
            adId = fetchAdId()
        }
        // Only a usable id is saved, so a failed refresh leaves the previously stored value in
        // place.
        if (!TextUtils.isEmpty(adId) && adId !in invalidAdIds) {
            SpUtils.getInstanceWithAppContext("app_setting_file")
                .putString("adid", adId)
        }
    }

    @JvmStatic
    fun reportDeviceIds() {
        DeviceInfoApi.updateId()
        InstallInfoApi.updateId()
        DeviceInfoApi(null).dispatch()
        InstallInfoApi(null).dispatch()

        val activeAccount = GlobalDataCache.getInstance().activeAccount
        // Device creation calls and the app instance id fetch run only for a signed-in account
        // with a positive user id.
        if (activeAccount.userId > 0) {
            CreateDeviceApi(null).dispatch()
            val api = CreateDeviceNewApi(null)
            api.fillBack("post_device_id")
            api.dispatch()
            AnalyticsIdFetcher.fetchAppInstanceId()
        }
        EventLogger.setAttribute("adid", adId)
        AnalyticsTracker.getInstance().setUserProperty("adid", adId)
    }

    @JvmField
    val invalidAdIds: HashSet<String> = HashSet<String>().apply {
        add("")
        add("9774d56d682e549c")
        add("unknown")
        add("000000000000000")
        add("Android")
        add("DEFACE")
        add("0000-0000")
        add("00000000-0000-0000-0000-000000000000")
        add("4d92e6c8-0c39-4a99-a651-6af98f68760e")
    }
}
