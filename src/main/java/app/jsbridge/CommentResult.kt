package app.jsbridge

import android.content.Intent
import app.dispatch2.JsonCallback
import org.json.JSONObject

/**
 * The comment screen's answer to the page that opened it: the article's comment count as the
 * screen returned it.
 */
class CommentResult(private val data: Intent?) : JsonCallback {

    override fun onResult(result: JSONObject) {
        if (data != null && data.hasExtra("comment_count")) {
            result.put("comment_count", data.getIntExtra("comment_count", 0))
        }
    }
}
