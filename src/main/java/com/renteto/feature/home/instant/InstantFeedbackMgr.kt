/*
 * Requests instant feedback items for a document and passes successful results to the registered
 * list fragment, which inserts a card keyed by the request's doc id. All requests share one lazily
 * created listener. An insertion-ordered set records doc ids so callers can check for earlier
 * insertions, and isInBucket combines a feature flag with locale support.
 */
package com.renteto.feature.home.instant

import flags.AdFeatureFlag
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.newslist.InstantFeedbackApi
import com.renteto.data.News
import com.renteto.feature.newslist.RecyclerListFragment
import app.config2.LocaleManager
import java.util.LinkedHashSet

object InstantFeedbackMgr {

    private fun onFeedbackApiResult(api: BaseAPI) {
        // Results are dropped when the request failed, is another API type, or returned nothing.
        if (!api.isSuccessful || api !is InstantFeedbackApi || api.getResults().isEmpty()) return

        // With no fragment registered, the results are discarded.
        mFragment?.run {
            val map = mutableMapOf<String, List<News>>(api.getCurrentDocId() to api.getResults())
            insertInstantFeedbackCard(map)
        }
    }

    private val mListener: BaseAPIListener by lazy { createListener() }

    private fun createListener(): BaseAPIListener {
        return BaseAPIListener { api -> onFeedbackApiResult(api) }
    }

    @JvmStatic
    fun fetch(
        docId: String?,
        pvTimeMs: Long,
        d2dCheckedIds: String
    ) {
        val api = InstantFeedbackApi(mListener)
        api.setParam(docId, pvTimeMs, d2dCheckedIds)
        api.dispatch()
    }

    private val docDeDupSet: MutableSet<String> = LinkedHashSet()

    @JvmStatic
    fun isInsertBefore(docId: String): Boolean {
        return docDeDupSet.contains(docId)
    }

    @JvmStatic
    fun addDocIdToSet(docId: String) {
        docDeDupSet.add(docId)
    }

    private var mFragment: RecyclerListFragment? = null

    @JvmStatic
    fun registerFragment(fragment: RecyclerListFragment) {
        mFragment = fragment
    }

    @JvmStatic
    fun unregisterFragment() {
        mFragment = null
    }

    @JvmStatic
    fun isInBucket(): Boolean {
        return AdFeatureFlag.INSTANT_FEEDBACK_IN_FEED.isEnabled() && LocaleManager.getInstance().isSupportedLocale()
    }
}
