/*
 * Completion listener for ThumbsUpApi. On success it copies the returned up and down counts and
 * the toggled flag into the cached News, if there is one, and answers the callback; otherwise it
 * reports "failed".
 */
package app.jsbridge

import app.dispatch2.ApiCallback
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.ThumbsUpApi
import com.renteto.data.News

class ThumbsUpListener(
    private val news: News?, private val thumbUp: Boolean, private val callback: ApiCallback
) : BaseAPIListener {
    override fun onAllFinish(request: BaseAPI) {
        val api = request as ThumbsUpApi
        if (api.isSuccessful) {
            news?.apply {
                up = api.upCount
                down = api.downCount
                isUp = thumbUp
            }
            callback.succeed(null)
        } else {
            callback.fail("failed", null)
        }
    }
}
