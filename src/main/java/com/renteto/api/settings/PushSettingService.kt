/*
 * Declares the Retrofit call that updates the dialog push setting, which returns the response as a
 * Flow. The companion creates one shared instance through ApiServiceFactory.createFlowService.
 */
package com.renteto.api.settings

import app.coroutine.ApiServiceFactory
import com.renteto.api.ApiResponse
import common.v1.Base
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import user.v1.SetDialogPushSetting

interface PushSettingService {
    @POST("user/set-dialog-push-setting")
    fun updateDialogPushSwitch(@Body req: SetDialogPushSetting.SetDialogPushSettingReq) : Flow<ApiResponse<Base.BaseResp>>

    companion object {
        @JvmStatic
        val service: PushSettingService = ApiServiceFactory.createFlowService(PushSettingService::class.java)
    }
}
