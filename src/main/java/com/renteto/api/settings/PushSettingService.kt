package com.renteto.api.settings

import app.coroutine.ApiServiceFactory
import bj.a_2
import bj.o_2
import com.renteto.api.ApiResponse
import common.v1.Base
import kotlinx.coroutines.flow.Flow
import user.v1.SetDialogPushSetting

/**
 * Flow-based service whose instance is created once and shared through service.
 */
interface PushSettingService {
    @o_2("user/set-dialog-push-setting")
    fun updateDialogPushSwitch(@a_2 req: SetDialogPushSetting.SetDialogPushSettingReq) : Flow<ApiResponse<Base.BaseResp>>

    companion object {
        @JvmStatic
        val service: PushSettingService = ApiServiceFactory.createFlowService(PushSettingService::class.java)
    }
}
