package com.renteto.feature.videocreator.uploading

import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * Listener of the post address check: the check runs on the upload's own thread, which reads the
 * answer from the request right after it returns, so nothing is left to do here.
 */
class UploadRequestCallback : BaseAPIListener {
    override fun onAllFinish(api: BaseAPI?) {
    }
}
