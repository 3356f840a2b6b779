/*
 * Adds the device's screen-on, screen-locked and notification-permission states to a request as
 * 1/0 flags, and does nothing for a null request.
 */
package com.renteto.api.push

import app.work3.DisplayUtils
import com.renteto.ParticleApplication
import com.renteto.api.APIRequest
import com.renteto.feature.push.NotificationSettings

object PushRequestParams {
    @JvmStatic
    fun addParams(request: APIRequest?) {
        if (request != null) {
            request.addPara("screen_on",  if(DisplayUtils.isScreenOn()) 1 else 0)
            request.addPara("locked", if(DisplayUtils.isScreenLocked(ParticleApplication.instance)) 1 else 0)
            // System and app notification states come from two separate NotificationSettings
            // flags.
            request.addPara("system_notification", if(NotificationSettings.getInstance().isSystemEnabled) 1 else 0)
            request.addPara("app_notification", if(NotificationSettings.getInstance().isUserEnabled) 1 else 0)
        }
    }
}
