/*
 * Sends the user's dialog-push switch to the server from viewModelScope, so the request is
 * cancelled if the ViewModel is cleared, and failures go to launchWithErrorHandler.
 */
package com.renteto.feature.push.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.settings.PushSettingService
import app.coroutine.launchWithErrorHandler
import kotlinx.coroutines.flow.collect
import user.v1.SetDialogPushSetting

class PushSettingViewModel : ViewModel() {
    fun updateDialogPushSetting(enableNonPermissionDialogSwitch: Boolean) {
        viewModelScope.launchWithErrorHandler(null) {
            val req = SetDialogPushSetting.SetDialogPushSettingReq.newBuilder()
                .setDialogPushSwitch(enableNonPermissionDialogSwitch)
                .build()
            // collect() with no action consumes the returned flow and discards its values.
            PushSettingService.service.updateDialogPushSwitch(req).collect()
        }
    }
}
