/*
 * Sets up the device id on a first start, using payload as the app's settings store. run picks an
 * id, stores it, requests the A/B config for it, records the install time and uploads an install
 * event that compares the id with a backup account's device id. It then sets
 * need_request_last_act_ts, reports the device ids and publishes the id on adIdLiveData. run never
 * reads kind.
 */
package app.startup

import analytics.AnalyticsManager
import analytics.EventUploader
import android.text.TextUtils
import app.util.SpUtils
import app.analytics3.DeviceIdManager
import app.util.DeviceIdCallback
import pelrimex.PelriMexManager
import pelrimex.ABDeviceIdListener
import pelrimex.GetABWithDeviceIdApi
import java.util.UUID

/**
 * The first start's device id work, run with the app's settings (payload, an SpUtils): picks the
 * id, asks for its A/B config, records the install and reports the ids. The app starts it as
 * kind 12; the other kinds the class once held ran code inside libraries and nothing started them.
 */
class StartupRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        var hasSavedAccount = false
        val spUtils = payload as SpUtils
        DeviceIdManager.refreshAdId()
        // An empty or null ad id, or one listed in invalidAdIds, is replaced by a fresh random
        // UUID, so the id used below is never empty.
        DeviceIdManager.cachedAdId =
            if (TextUtils.isEmpty(DeviceIdManager.adId) || DeviceIdManager.invalidAdIds.contains(
                    DeviceIdManager.adId
                )
            ) UUID.randomUUID()
                .toString() else DeviceIdManager.adId
        spUtils.putString(
            "uuid",
            DeviceIdManager.cachedAdId
        )
        // This can't throw, since both branches above yield a non-null string.
        val requestId = DeviceIdManager.cachedAdId!!

        val deviceIdCallback =
            DeviceIdCallback()
        PelriMexManager

        GetABWithDeviceIdApi(
            requestId,
            ABDeviceIdListener(deviceIdCallback)
        ).dispatch()
        // Install time is stored in seconds, and the event below reads it straight back; putLong
        // and getLong take the value or default first and the key second.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val appSettings: SpUtils =
            SpUtils.getInstanceWithAppContext("app_setting_file")
        appSettings.putLong(currentTimeMillis, "install_time")
        AnalyticsManager.getInstance().deviceId = DeviceIdManager.cachedAdId
        val hashMap = HashMap<String, Any?>()
        hashMap["install_time"] =
            SpUtils.getInstanceWithAppContext("app_setting_file")
                .getLong(0L, "install_time")
        val backupAccount: com.renteto.feature.guide.login.account.ParticleAccount? =
            com.renteto.data.GlobalDataCache.getInstance().backupAccount
        // A saved account counts only with a positive userId.
        if (backupAccount != null && backupAccount.userId > 0) {
            hasSavedAccount = true
        }
        hashMap["nb_saved_account"] = hasSavedAccount
        // Without a stored device id the event still carries both keys, as an empty id and false.
        if (backupAccount != null && !TextUtils.isEmpty(backupAccount.deviceId)) {
            hashMap["last_device_id"] = backupAccount.deviceId
            hashMap["is_same_device"] = TextUtils.equals(
                backupAccount.deviceId,
                DeviceIdManager.cachedAdId
            )
        } else {
            hashMap["last_device_id"] = ""
            hashMap["is_same_device"] = false
        }
        EventUploader.trackMap(hashMap, true)
        spUtils.putBoolean(
            "need_request_last_act_ts",
            true
        )
        DeviceIdManager.reportDeviceIds()
        // postValue hands the id to observers on the main thread, so run needn't be on it.
        DeviceIdManager.adIdLiveData.postValue(DeviceIdManager.cachedAdId)
    }
}
