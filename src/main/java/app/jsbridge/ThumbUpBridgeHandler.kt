/*
 * Bridge action that toggles the local upvote state of a document and syncs it with the server. A
 * remote feature flag chooses between the protobuf service and ThumbsUpApi. Both paths write the
 * returned counts into the cached News and reply to the bridge callback.
 */
package app.jsbridge

import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.api.ApiResponse
import com.renteto.api.NBProtobufService
import com.renteto.api.doc.ThumbsUpApi
import com.renteto.data.GlobalDataCache
import config.RemoteConfig
import flags.AdFeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.push.AppState

class ThumbUpBridgeHandler : ActionTarget {
    override fun perform(view: WebView, param: JSONObject, callback: ApiCallback) {
        val action = param.optString("type")
        // Acts only when type is "upvote" and a "params" object exists; otherwise the callback
        // gets no reply.
        param.optJSONObject("params")?.takeIf { "upvote" == action }?.run {
            val docId = optString("doc_id")
            val isCheck = optBoolean("is_checked")
            val dataCache = GlobalDataCache.getInstance()
            // Captured before the toggle below, because both server paths are sent the pre-toggle
            // state.
            val oldUpCache = dataCache.isDocUped(docId)
            val oldDownCache = dataCache.isDocDowned(docId)

            // An upvoted doc is removed from the interaction list (false); otherwise it is added
            // as upvoted (true). For example, a downvoted doc becomes upvoted while oldDownCache
            // stays true.
            val currentUpCache = if (dataCache.isDocUped(docId)) {
                dataCache.removeFromInteraction(docId)
                false
            } else {
                dataCache.addToInteractionList(docId, true)
                true
            }
            val news = GlobalDataCache.sJumpNewsMap.get(docId)
            if (RemoteConfig.PopupConfigStore.isEnabled(
                    AdFeatureFlag.USE_PROTO_BUF_API.key(), AdFeatureFlag.USE_PROTO_BUF_API.defaultValue
                )
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Pre-toggle state: "thumbsup" if it was upvoted, "thumbsdown" if it was only
                    // downvoted, and null if neither.
                    val thumb = when {
                        oldUpCache -> {
                            "thumbsup"
                        }

                        oldDownCache -> {
                            "thumbsdown"
                        }

                        else -> {
                            null
                        }
                    }
                    NBProtobufService.service.thumbUp(
                        docId, thumb
                    ).collect { result ->
                        MainScope().launch {
                            when (result) {
                                is ApiResponse.Success -> {
                                    news?.apply {
                                        up = result.data?.up ?: 0
                                        down = result.data?.down ?: 0
                                        isUp = currentUpCache
                                    }
                                    callback.succeed(null)
                                }

                                is ApiResponse.Error -> {
                                    callback.fail("failed", null)
                                }

                                else -> {}
                            }
                        }
                    }
                }
            } else {
                val thumbsUpApi = ThumbsUpApi(
                    news, ThumbsUpListener(news, currentUpCache, callback)
                )
                thumbsUpApi.setParams(
                    docId,
                    oldUpCache,
                    oldDownCache
                )
                thumbsUpApi.dispatch()
            }
            // Set for the current profile at once, before either request has returned.
            GlobalDataCache.getInstance().setThumbUpCountChange(AppState.currentProfileId(), true)
        }
    }
}
