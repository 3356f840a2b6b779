/*
 * Fetches full article documents and turns each entry of the response's documents array into a
 * News held in resultList. Most constructors funnel into the four-argument one, which sets the
 * path and name and adds the deferredLink and fresh parameters. The fullPath constructor instead
 * targets an absolute GET URL and adds neither. Setters must run before the request.
 * setPreferenceCard matters too, because parsing reads it to inject a preference card into each
 * document that lacks one.
 */
package com.renteto.api.doc

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.renteto.ParticleApplication
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsPreferenceCard
import app.push.AppState
import org.json.JSONException
import org.json.JSONObject
import app.source.SourcePage
import app.util.GsonHolder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.LinkedList

open class GetNewsContentApi : BaseAPI {

    var resultList: LinkedList<News> = LinkedList()
        private set

    var docids: Array<String?>? = null
        private set

    private var preferenceCard: NewsPreferenceCard? = null

    /**
     * With no lifecycle owner, this reaches the default contents/content path with the name
     * doc-content.
     */
    constructor(listener: BaseAPIListener?) : this(listener, null)

    constructor(listener: BaseAPIListener?, lfOwner: LifecycleOwner?) :
        this(listener, lfOwner, "contents/content", "doc-content")

    constructor(listener: BaseAPIListener?, lfOwner: LifecycleOwner?, apiPath: String) :
        this(listener, lfOwner, apiPath, apiPath)

    constructor(listener: BaseAPIListener?, lfOwner: LifecycleOwner?, apiPath: String, apiName: String) : super(listener, lfOwner) {
        mApiRequest = APIRequest(apiPath)
        mApiName = apiName
        if (!TextUtils.isEmpty(AppState.deferredLink)) {
            mApiRequest.addPara("deferredLink", AppState.deferredLink)
        }
        // fresh is sent on every request built by this constructor and takes the application's
        // interstitialShown value.
        mApiRequest.addPara("fresh", ParticleApplication.instance.interstitialShown)
    }

    /**
     * Uses an empty relative path plus the full path, with full-path params enabled. deferredLink
     * and fresh are not added here.
     */
    constructor(listener: BaseAPIListener?, fullPath: String) : super(listener, null) {
        mApiRequest = APIRequest("")
        mApiRequest.setFullPath(fullPath)
        mApiRequest.setMethod("GET")
        mApiRequest.setNeedFullPathParams(true)
        mApiName = "push-cdn-doc-content"
    }

    override fun parseResponseContent(jsonObject: JSONObject?) {
        if (jsonObject == null) return
        // resultList is replaced rather than appended to, so a second parse drops earlier results.
        // A null object, by contrast, leaves the previous list in place.
        resultList = LinkedList()
        // A missing documents key or a malformed entry throws JSONException. The exception is
        // printed and ends the loop, and the News already added are kept.
        try {
            val result = jsonObject.getJSONArray("documents")
            if (result.length() < 1) return
            for (i in 0 until result.length()) {
                val item = result.getJSONObject(i)
                val card = preferenceCard
                // The card is serialized with plainGson and written into the array item in place,
                // so the News.fromJSON call that re-reads index i sees it. Items that already
                // carry a preference_card keep their own.
                if (card != null && !item.has("preference_card")) {
                    item.put(
                        "preference_card",
                        JSONObject(GsonHolder.plainGson.toJson(card))
                    )
                }
                val news = News.fromJSON(result.getJSONObject(i))
                // Entries that News.fromJSON maps to null are skipped.
                if (news != null) {
                    resultList.add(news)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setActionSource(source: SourcePage?) {
        if (source != null) {
            mApiRequest.addPara("actionSource", source.sourceValue)
        }
    }

    fun setNoFilterForVideo(nofilter: Boolean) {
        mApiRequest.addPara("nofilter", nofilter)
    }

    fun setParams(
        docids: Array<String?>?,
        show_header: Boolean,
        show_comments: Boolean,
        ctx: String?
    ) {
        // docids is stored even when null. In that case no parameters are added, and the flags and
        // ctx are ignored.
        this.docids = docids
        val str = docids ?: return

        // Null entries are skipped, so ["a",null,"b"] yields "a,b".
        mApiRequest.addPara("docid", str.filterNotNull().joinToString(","))
        mApiRequest.addPara("bottom_channels", show_header)
        mApiRequest.addPara("related_docs", show_comments)
        if (ctx != null) {
            try {
                // ctx is URL-encoded with UTF-8 before it reaches addPara, so the stored value is
                // already encoded.
                mApiRequest.addPara("ctx", URLEncoder.encode(ctx, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    fun setParamsForFromId(fromId: String?) {
        mApiRequest.addPara("from_id", fromId)
    }

    fun setParamsForImpId(impid: String?) {
        mApiRequest.addPara("impid", impid)
    }

    fun setParamsForLockScreen(locked: Boolean) {
        mApiRequest.addPara("fromLock", locked)
    }

    /**
     * Writes the same docid key that setParams uses.
     */
    fun setParamsForMessage(docid: String?) {
        mApiRequest.addPara("docid", docid)
    }

    fun setParamsForPush() {
        mApiRequest.addPara("action_from", GlobalDataCache.getInstance().lastActionFrom)
        mApiRequest.addPara("action_context", GlobalDataCache.getInstance().lastActionContext)
        mApiRequest.addPara("downgrade_action", GlobalDataCache.getInstance().lastDowngradeAction)
    }

    fun setParamsForShare(share_params: String?) {
        mApiRequest.addPara("share_params", share_params)
    }

    fun setPreferenceCard(preferenceCard: NewsPreferenceCard?) {
        this.preferenceCard = preferenceCard
    }
}
