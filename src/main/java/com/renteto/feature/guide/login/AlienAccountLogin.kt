/*
 * Logs in under a given user ID on a background executor and handles the result through a shared
 * listener. On success, the returned account becomes the active cached account and is saved, and
 * any channel list is cached. When an ad ID is already cached, the listener also dispatches a set
 * of device and install requests and fetches the app instance ID.
 */
package com.renteto.feature.guide.login

import app.feature.AnalyticsIdFetcher
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.EasyListener
import com.renteto.api.account.AlienLoginApi
import com.renteto.api.account.CreateDeviceApi
import com.renteto.api.account.CreateDeviceNewApi
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.account.InstallInfoApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.ChannelCacheManager
import app.analytics3.DeviceIdManager
import concurrent.BackgroundExecutor2

class AlienAccountLogin {
    /**
     * One listener instance serves every login call. It ignores any task that is not a successful
     * AlienLoginApi.
     */
    val mListener: BaseAPIListener = object : EasyListener() {
        override fun onAllFinish(task: BaseAPI) {
            if (task is AlienLoginApi && task.isSuccessful) {
                val account = task.account
                GlobalDataCache.getInstance().activeAccount = account
                account.saveAccount()
                val chnList = task.chnList
                // A null channel list leaves the cached user channels untouched.
                if (chnList != null) {
                    ChannelCacheManager.getInstance().updateUserChannels(chnList)
                }
                val source = DeviceIdManager.adSource
                // Without a cached ad ID, this listener sends none of the follow-up requests
                // below.
                if (DeviceIdManager.cachedAdId != null) {
                    // These requests are built with null in place of a listener.
                    val deviceInfoApi = DeviceInfoApi(null)
                    deviceInfoApi.dispatch()
                    val installInfoApi = InstallInfoApi(null)
                    installInfoApi.dispatch()
                    val createDeviceApi = CreateDeviceApi(null)
                    createDeviceApi.dispatch()
                    val createDeviceNewApi = CreateDeviceNewApi(null)
                    createDeviceNewApi.fillBack("post_user_id")
                    createDeviceNewApi.dispatch()
                    AnalyticsIdFetcher.fetchAppInstanceId()
                }
            }
        }
    }

    fun loginAlien(userId: String) {
        // The API object is created and dispatched on the executor, so loginAlien does not wait
        // for the login.
        BackgroundExecutor2.executor.execute {
            val alienLoginApi = AlienLoginApi(mListener)
            alienLoginApi.setUserId(userId)
            alienLoginApi.dispatch()
        }
    }
}
