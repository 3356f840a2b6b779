/*
 * Restores a backed-up third-party login. shouldRecoveryAccount decides from a stored flag and the
 * cached backup account whether recovery applies. recoveryAccount replays the account's stored
 * third-party credentials through ThirdPartyLoginApi. trackLoginResult logs the outcome. Callers
 * learn the outcome only through the Boolean callback: it gets false straight away when the
 * credentials are incomplete, and otherwise it runs from the API's completion callback.
 */
package com.renteto.feature.guide.v1

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.text.TextUtils
import com.google.gson.JsonObject
import com.renteto.api.APIResult
import com.renteto.api.account.ThirdPartyLoginApi
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import app.util.SpUtils

object RecoveryAccountUtils {

    /**
     * Builds one RECOVERY_ACCOUNT event from the API outcome and the account; is_email only
     * records whether the account holds a third-party token for type 13.
     */
    fun trackLoginResult(particleAccount: ParticleAccount, apiResult: APIResult) {
        val eventParams = JsonObject()
        eventParams.addProperty("success", apiResult.isSuccessful)
        eventParams.addProperty("error_code", apiResult.errorCode)
        eventParams.addProperty("error_string", apiResult.errorString)
        eventParams.addProperty("accountType", particleAccount.accountType)
        eventParams.addProperty(
            "is_email",
            particleAccount.getThirdPartyToken(13) != null
        )
        EventRouter.logEventWithDefaults(TrackingEvent2.RECOVERY_ACCOUNT, eventParams)
    }

    fun recoveryAccount(account: ParticleAccount, result: (Boolean) -> Unit) {
        // Only a third-party account with both a token and a uid can be replayed; anything else
        // reports false at once, with no network call.
        if (account.accountType == ParticleAccount.THIRD_PARTY_ACCOUNT &&
            !TextUtils.isEmpty(account.thirdPartyToken) &&
            !TextUtils.isEmpty(account.thirdPartyUid)
        ) {
            // Falls back to 30 days (in seconds) when the stored expiry can't be parsed
            var expire = 30 * 24 * 3600L
            try {
                expire = account.thirdPartyExpire.toLong()
            } catch (e: Exception) {
            }
            // The caller's callback runs before the outcome is tracked, and both use the same
            // APIResult.
            val api = ThirdPartyLoginApi { baseApi ->
                result(baseApi.apiResult.isSuccessful)
                trackLoginResult(account, baseApi.apiResult)
            }
            api.setParam(
                account.thirdPartyUid,
                account.thirdPartyToken,
                expire,
                account.thirdPartyType,
                false,
                account.thirdPartyExtraInfo
            )
            api.dispatch()
        } else {
            result(false)
        }
    }

    /**
     * True only when the backup_showed flag in app_setting_file is unset (it defaults to false),
     * the cached backup account is not a guest, and its third-party type is not 13.
     */
    fun shouldRecoveryAccount(): Boolean {
        val globalDataCache = GlobalDataCache.getInstance()
        val backupAccount = globalDataCache.backupAccount
        return !SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean(
            "backup_showed",
            false
        ) &&
            !backupAccount.isGuestAccount &&
            backupAccount.thirdPartyType != 13
    }
}
