/*
 * Paged list fragment that feeds a PagedItemAdapter from API tasks built by subclasses, keyed by
 * each item's uniqueKey string. onCreate fixes the page config and adapter, and
 * createPagedLiveDataThenRequest builds the LiveData from a source factory and submits each
 * emitted value to the adapter. The inner PagedDataSource turns its three callbacks into "after",
 * "before" and initial requests according to growthMode. The fragment keeps the most recently
 * created source so refresh and refreshCurrentDataList can call it. Contain keys are read once by
 * the initial load and then cleared.
 */
package com.renteto.nbui.arch.list

import a5.J_2
import a5.K1_2
import a5.K_2
import a5.X0_2
import a5.Y0_2
import a5.Z0_2
import a5.b1_2
import a5.o0_2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.lifecycle.LiveData

import com.google.android.gms.common.util.CollectionUtils
import com.renteto.api.BaseAPIListener
import com.renteto.nbui.arch.list.api.PagedListAPI
import com.renteto.nbui.arch.list.AppendListListener
import com.renteto.nbui.arch.list.PrependListListener
import com.renteto.nbui.arch.list.RefreshListListener

import listadapter.ListItemDiffCallback
import listadapter.PagedItemAdapter

import ui.recycler.ListItem

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher

abstract class PagedListFragment<T : ListItem>() : BaseListFragment<T>() {
    open var pagedDataSource: PagedDataSource? = null
    private var liveData: LiveData<b1_2<T>>? = null
    /**
     * Built once in onCreate from pageSize, so setDefaultPageSize must be called before onCreate
     * to change it; later calls affect only request sizes.
     */
    private lateinit var pagedListConfig: b1_2.b_2
    open var allListData: MutableList<T>? = null
    private var pageSize = DEFAULT_PAGE_SIZE
    private var afterContainKey: String? = null
    private var beforeContainKey: String? = null
    /**
     * Set by refreshCurrentDataList and cleared only when the cached list is replayed.
     */
    private var isDateSourceRefresh = false
    var isLoadReachedTop = false
    var isLastApiBeforeContain = false
    /**
     * Only GROWTH_AFTER_MODE and GROWTH_BEFORE_MODE are checked, so GROWTH_BOTH_MODE lets both a
     * and b request pages.
     */
    private var growthMode = GROWTH_AFTER_MODE
    fun enableSwipeRefresh(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initPagedListConfig()
        val pagedAdapter = PagedItemAdapter<T>(ListItemDiffCallback())
        pagedAdapter.items = ArrayList()
        pagedAdapter.inflater = LayoutInflater.from(activity)
        setBaseAdapter(pagedAdapter)
    }

    private fun initPagedListConfig() {
        val builder = b1_2.b_2.a_2()
        builder.a = -1
        val maxSize = pageSize
        // Example: pageSize 10 gives b1_2.b_2(10, 2, 10); a page size of 0 throws here, during
        // onCreate.
        if (maxSize < 1) {
            throw IllegalArgumentException("Page size must be a positive number")
        }
        builder.a = maxSize
        if (builder.a < 0) {
            builder.a = maxSize * 3
        }
        pagedListConfig =
                b1_2.b_2(maxSize, 2, builder.a)
    }

    open fun createPagedLiveDataThenRequest() {
        setStatus(0)
        val dataSourceFactory = object : J_2.b_2<String, T>() {
            override fun create(): J_2<String, T> {
                // Each call creates a new source and records it, so pagedDataSource points at the
                // newest one this factory built.
                return PagedDataSource().also {
                    pagedDataSource = it
                }
            }
        }
        // One IO dispatcher is shared by the source factory and the fetch work
        val fetchDispatcher = z.c_2.e.asCoroutineDispatcher()
        liveData = o0_2(
                GlobalScope,
                pagedListConfig,
                K1_2(
                        fetchDispatcher,
                        K_2(
                                fetchDispatcher,
                                dataSourceFactory
                        )
                ),
                z.c_2.d.asCoroutineDispatcher(),
                fetchDispatcher
        )
        // Uses viewLifecycleOwner, so this must be called while the view exists; the observer is
        // removed when the view is destroyed.
        liveData!!.observe(viewLifecycleOwner) { pagedlist ->
            (adapter as? PagedItemAdapter<T>)?.submitList(pagedlist)
        }
    }

    abstract fun createPagedApiTask(baseAPIListener: BaseAPIListener?): PagedListAPI<T>
    open fun onApiTaskFinished(api: PagedListAPI<T>?, isRefresh: Boolean) {

    }

    inner class PagedDataSource : X0_2<String, T>() {
        override fun a(
            params: X0_2.d_2,
            callback: Y0_2,
        ) {
            // Skipped in before-only mode; otherwise requests pageSize items after the key in
            // params.a.
            if (growthMode == GROWTH_BEFORE_MODE) {
                return
            }

            val loadAfterApiTask = createPagedApiTask(AppendListListener(this, callback))
            loadAfterApiTask.setPagedParams(this@PagedListFragment.pageSize, "after", params.a as String)
            loadAfterApiTask.dispatch()
        }

        override fun b(
            params: X0_2.d_2,
            callback: Y0_2,
        ) {
            // Skipped in after-only mode; otherwise requests pageSize items before the key in
            // params.a.
            if (growthMode == GROWTH_AFTER_MODE) {
                return
            }

            val loadBeforeApiTask =
                    createPagedApiTask(PrependListListener(this, callback))
            loadBeforeApiTask.setPagedParams(this@PagedListFragment.pageSize, "before", params.a as String)
            loadBeforeApiTask.dispatch()
        }

        override fun c(params: X0_2.c_2, callback: Z0_2) {
            // Serve the cached items again instead of requesting a fresh first page
            if (isDateSourceRefresh && !CollectionUtils.isEmpty(allListData)) {
                // The first key is null once isLoadReachedTop is set, and the last key comes from
                // the final cached item.
                callback.a(
                        if (isLoadReachedTop) null else allListData!![0].uniqueKey(),
                        if (CollectionUtils.isEmpty(allListData)) null else allListData!![allListData!!.size - 1].uniqueKey(),
                        allListData
                )
                isDateSourceRefresh = false
                return
            }

            // Starts an empty cache before the API call. A pending afterContainKey wins over
            // beforeContainKey, and whichever is used is cleared so it applies to one load only.
            allListData = ArrayList()
            val createPagedApiTask = createPagedApiTask(RefreshListListener(this, callback))
            if (!TextUtils.isEmpty(afterContainKey)) {
                createPagedApiTask.setPagedParams(pageSize, "afterContain", afterContainKey)
                afterContainKey = null
            } else if (!TextUtils.isEmpty(beforeContainKey)) {
                createPagedApiTask.setPagedParams(pageSize, "beforeContain", beforeContainKey)
                beforeContainKey = null
            } else {
                // With no contain key, only the page size is sent.
                createPagedApiTask.setPagedParams(pageSize)
            }
            createPagedApiTask.dispatch()
        }
    }

    open fun refreshCurrentDataList() {
        // Does nothing until a data source has been created and the fragment is added.
        if (isAdded && null != pagedDataSource) {
            isDateSourceRefresh = true
            pagedDataSource!!.a.a()
        }
    }

    override fun refresh() {
        if (!isAdded || null == pagedDataSource) {
            return
        }

        // Clearing the cache makes c fetch a fresh first page even if isDateSourceRefresh is still
        // set.
        allListData = null
        pagedDataSource!!.a.a()
    }

    open fun setAfterContainKey(afterContainKey: String?) {
        this.afterContainKey = afterContainKey
    }

    open fun setBeforeContainKey(beforeContainKey: String?) {
        this.beforeContainKey = beforeContainKey
    }

    open fun setDefaultPageSize(defaultPageSize: Int) {
        pageSize = defaultPageSize
    }

    open fun setGrowthMode(growthMode: Int) {
        this.growthMode = growthMode
    }

    companion object {
        protected const val GROWTH_AFTER_MODE = 0
        protected const val GROWTH_BEFORE_MODE = 1
        protected const val GROWTH_BOTH_MODE = 2
        private const val DEFAULT_PAGE_SIZE = 10
    }
}
