package com.renteto.feature.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

import app.coroutine.CoroutineLauncher

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseListViewModel<D, T> : ViewModel() {

    private var start: Int = 0
    private var pageSize: Int = 10

    // State variables
    val _items = SnapshotStateList<T>()
    private val _filteredSet: SnapshotStateList<T> = SnapshotStateList()

    // 头部项目，过滤后拼接在普通项目之后。
    val headerItems = SnapshotStateList<T>()

    /**
     * 便捷属性，用于获取过滤后的数据列表。
     */
    val items: State<List<T>> = derivedStateOf {
        val filteredItems = _items.filterNot { it in _filteredSet }
        val filteredHeaderItems = headerItems.filterNot { it in _filteredSet }

        // Header items go after the normal items, and both lists drop anything in the filter set.
        filteredItems + filteredHeaderItems
    }

    /**
     * 判断是否正在加载数据。
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * 判断是否正在刷新数据。
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * 判断加载更多是否出错。
     */
    private val _loadMoreError = MutableStateFlow(false)
    val loadMoreError: StateFlow<Boolean> = _loadMoreError

    /**
     * 判断初始加载是否出错。
     */
    private val _initLoadError = MutableStateFlow(false)
    val initLoadError: StateFlow<Boolean> = _initLoadError

    /**
     * 判断是否还有更多数据可加载。
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * 用于获取数据的suspend函数。
     * @param start 数据的起始索引。
     * @param pageSize 需要获取的页面大小。
     * @param referDocId 参考文档ID（可选）。
     * @param forceDocId 指定的文档ID（可选）。
     * @return 获取到的数据，为null时不更新列表。
     */
    abstract suspend fun fetchData(
        start: Int,
        pageSize: Int,
        referDocId: String?,
        forceDocId: String?
    ): D?

    /**
     * 将数据追加到现有数据集中。
     * @param newData 获取到的新数据。
     */
    abstract fun appendData(newData: D)

    /**
     * 更新起始索引以进行下一次数据加载。
     * @param data 从fetchData返回的数据，用于确定下一次起始索引。
     * @return 下一次起始索引的整数值。
     */
    abstract fun updateStartIndex(data: D): Int

    /**
     * 确定是否还有更多数据可加载。
     * @param data 从fetchData返回的数据，用于检查更多数据。
     * @return 如果还有更多数据，则为true；否则为false。
     */
    abstract fun hasMoreData(data: D): Boolean

    /**
     * 缓存首页数据，在清空旧数据后的加载中调用。
     * @param data 第一次加载fetchData返回的数据，用于缓存首页数据。
     */
    abstract fun cacheFirstPageData(data: D)

    /**
     * 将项目添加到过滤集合。
     * @param item 需要添加到过滤集合的项目。
     */
    fun addToFiltered(item: T) {
        _filteredSet.add(item)
    }

    /**
     * 如果当前未在加载或刷新，加载更多数据，处理重置逻辑和错误状态。
     * @param clearOldData 指示是否重置数据的布尔值。如果为true，则在加载新数据后清除现有数据。
     * @param referDocId 参考文档ID（可选）。
     * @param forceDocId 指定的文档ID（可选）。
     * @param keepHeader 指示在重置时是否保留headerItems的布尔值。如果为true，则不清除headerItems。
     */
    fun loadMoreData(
        clearOldData: Boolean = false,
        referDocId: String? = null,
        forceDocId: String? = null,
        keepHeader: Boolean = false
    ) {
        // A call made while a load or refresh is running is dropped, not queued, so a refresh
        // requested during a load-more is lost.
        if (_isLoading.value || _isRefreshing.value) return

        // A refresh requests from index 0; start itself changes only once a result arrives.
        val fetchStart = if (clearOldData) 0 else start

        _isRefreshing.value = clearOldData
        _isLoading.value = true
        _loadMoreError.value = false
        _initLoadError.value = false

        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            {
                // The error handler sets only one error flag: initLoadError for a refresh,
                // loadMoreError for paging. Both flags were cleared before the launch.
                if (clearOldData) {
                    _initLoadError.value = true
                } else {
                    _loadMoreError.value = true
                }
                _isRefreshing.value = false
                _isLoading.value = false
            },
            {
                // Uses the start captured before the launch; a refresh uses 0, so the first page is
                // requested.
                val data = fetchData(fetchStart, pageSize, referDocId, forceDocId)
                if (data != null) {
                    // On a null result, start and hasMore keep their old values and the next
                    // load-more asks for the same page.
                    start = updateStartIndex(data)
                    _hasMore.value = hasMoreData(data)

                    // Old items are cleared only after a non-null result arrives, so a failed or
                    // empty refresh leaves the current list on screen.
                    if (clearOldData) {
                        _items.clear()
                        if (!keepHeader) headerItems.clear()
                        // The filter set is reset with the items, so items hidden before a refresh
                        // can show again.
                        _filteredSet.clear()
                        cacheFirstPageData(data)
                    }
                    appendData(data)
                }
                _isRefreshing.value = false
                _isLoading.value = false
            }
        )
    }

    /**
     * 重置分页状态，并从起始位置重新加载数据。
     */
    fun onRefresh() {
        loadMoreData(true)
    }
}
