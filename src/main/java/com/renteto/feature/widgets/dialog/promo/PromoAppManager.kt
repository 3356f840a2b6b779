/*
 * Requests diversion configs on the IO dispatcher. For each emitted response it switches to the
 * main thread and stores the promo info list in the global cache. Error and loading emissions are
 * ignored.
 */
package com.renteto.feature.widgets.dialog.promo

import com.renteto.api.ApiResponse
import com.renteto.api.NBProtobufService
import com.renteto.data.GlobalDataCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PromoAppManager {
    @JvmStatic
    fun getDiversionConfigs() {
        CoroutineScope(Dispatchers.IO).launch {
            NBProtobufService.service.getDiversionConfigs().collect {
                MainScope().launch {
                    when (it) {
                        is ApiResponse.Success -> {
                            // A success with null data sets the cached list to null.
                            GlobalDataCache.getInstance().promoInfoList = it.data?.promoInfoList
                        }
                        is ApiResponse.Error, is ApiResponse.Loading -> {}
                    }
                }
            }
        }
    }
}
