package app.media

import android.content.Intent
import app.dispatch2.JsonCallback
import com.renteto.infra.image.PickImageActivity
import org.json.JSONObject

/** The JS bridge's answer to pickImage: the request id with the uploaded image's file name and url. */
class PickImageResult(private val data: Intent?, private val requestId: String) : JsonCallback {
    override fun onResult(result: JSONObject) {
        result.put("id", requestId)
        result.put("filename", data?.getStringExtra(PickImageActivity.EXTRA_FILENAME))
        result.put("url", data?.getStringExtra(PickImageActivity.EXTRA_URL))
    }
}
