/*
 * Fetches comment permission for a profile. setParams adds profile_id before the call. After the
 * call, the response's data object is mapped into commentPermissionResult, which only this class
 * can assign.
 */
package com.renteto.api.comment

import androidx.lifecycle.LifecycleOwner
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.comment.CommentPermissionResult
import org.json.JSONObject
import app.util.GsonHolder

class GetCommentPermissionApi(listener: BaseAPIListener?, lfOwner: LifecycleOwner?) : BaseAPI(listener, lfOwner) {
    var commentPermissionResult: CommentPermissionResult? = null
        private set

    override fun parseResponseContent(json: JSONObject) {
        // A missing data key or a failed mapping is swallowed and leaves commentPermissionResult
        // unchanged, so callers must treat null as no result.
        try {
            val dataJson = json.getJSONObject("data")
            commentPermissionResult = GsonHolder.fromJson(CommentPermissionResult::class.java, dataJson.toString())
        } catch (e: Exception) {
        }
    }

    fun setParams(profileId: String?) {
        mApiRequest.addPara("profile_id", profileId)
    }

    init {
        mApiRequest = APIRequest("interact/get-comment-permission")
        mApiName = "interact/get-comment-permission"
    }
}
