/*
 * Fetches a user's profile from profile/user-info. Encryption key parameters are attached only
 * when encryption isn't disabled and the current key is valid. Parsing builds a ProfileInfo and
 * copies the request's profile_id onto it. When the profile belongs to the active account, it is
 * also posted to SelfProfileManager.liveInfo.
 */
package com.renteto.api.profile

import app.util.EncryptionKeyManager
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.ProfileInfo
import com.renteto.feature.profile.SelfProfileManager
import org.json.JSONObject

class ProfileInfoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var profile: ProfileInfo? = null
        private set

    init {
        mApiRequest = APIRequest("profile/user-info")
        mApiName = "user-info"
        // If reading any key value throws, the exception is printed and the request still goes
        // out, possibly with only the parameters added before the failure.
        if (!GlobalDataCache.disableEncrypt() && EncryptionKeyManager.isKeyValid()) {
            try {
                mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
                mApiRequest.addPara("key_ts", EncryptionKeyManager.generateTs)
                mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public override fun parseResponseContent(json: JSONObject) {
        profile = ProfileInfo.fromJson(json.optJSONObject("result"))
        profile?.let {
            // The id comes from the request, not the response, so setProfileId must be called
            // before dispatch for this to be non-null.
            it.profileId = mApiRequest.getPara("profile_id")
            if (GlobalDataCache.getInstance().activeAccount.isSelf(it.userId)) {
                SelfProfileManager.liveInfo.postValue(profile)
            }
        }
    }

    fun setProfileId(profileId: String?){
        mApiRequest.addPara("profile_id", profileId)
    }
}
