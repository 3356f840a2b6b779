/*
 * Keeps every loaded item in a shared snapshot so callers can edit the list in place and have
 * Paging redraw it. Subclasses fetch pages through onLoad, and load merges each page into the
 * snapshot's list by refresh, append or prepend. Each edit method changes that list, raises a flag
 * and invalidates the source. The next load then returns the whole edited list as one page instead
 * of fetching again. inject must run before any other member touches the lateinit snapshot.
 */
package com.renteto.core

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BasePagingDataSource<MODEL : Any, PARAMETER>(val parameter: PARAMETER?) :
    PagingSource<Int, MODEL>() {

    /**
     * 快照，保存已加载的数据及其变更状态。
     */
    private lateinit var snapshot: PagingSnapshot<MODEL, BasePage<MODEL>>

    internal fun inject(snapshot: PagingSnapshot<MODEL, BasePage<MODEL>>) {
        this.snapshot = snapshot
    }

    fun clear() {
        snapshot.items.clear()
        snapshot.cleared = true
        invalidate()
    }

    fun insert(index: Int, item: MODEL) {
        // index may equal size, which appends at the end; any other out-of-range index is ignored
        // without invalidating.
        if (index < 0 || index > snapshot.items.size) {
            return
        }
        snapshot.items.add(index, item)
        snapshot.inserted = true
        invalidate()
    }

    fun remove(index: Int) {
        if (index < 0 || index >= snapshot.items.size) {
            return
        }
        snapshot.items.removeAt(index)
        snapshot.removed = true
        invalidate()
    }

    fun remove(items: List<MODEL>) {
        // Matching uses equals, and invalidation happens only when at least one item was actually
        // removed.
        if (snapshot.items.removeAll(items)) {
            snapshot.removed = true
            invalidate()
        }
    }

    fun replace(items: List<MODEL>) {
        // An empty list is ignored, so clear is the only way to empty the snapshot.
        if (items.isEmpty()) {
            return
        }
        snapshot.items.clear()
        snapshot.items.addAll(items)
        snapshot.replaced = true
        invalidate()
    }

    fun update(index: Int, item: MODEL) {
        if (index < 0 || index >= snapshot.items.size) {
            return
        }
        snapshot.items[index] = item
        snapshot.updated = true
        invalidate()
    }

    override fun getRefreshKey(state: PagingState<Int, MODEL>): Int? {
        // Try to find the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey; you need to handle nullability
        // here.
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey wins when both exist, so a middle page with prevKey 2 and nextKey 4 yields
            // 2.
            anchorPage?.prevKey ?: anchorPage?.nextKey
        }
    }

    abstract suspend fun onLoad(params: LoadParams<Int>): BasePage<MODEL>

    final override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MODEL> {
        return try {
            // 假如存在数据变更则直接返回快照（快照内容已在数据变更阶段重新处理过）
            if (snapshot.inserted || snapshot.removed || snapshot.updated || snapshot.replaced || snapshot.cleared) {
                if (snapshot.inserted) {
                    snapshot.inserted = false
                }
                if (snapshot.removed) {
                    snapshot.removed = false
                }
                if (snapshot.updated) {
                    snapshot.updated = false
                }
                if (snapshot.replaced) {
                    snapshot.replaced = false
                }
                if (snapshot.cleared) {
                    snapshot.cleared = false
                }
                // With prevKey null nothing is prepended before the snapshot; page!! needs an
                // earlier successful onLoad, and without one the catch below returns an error.
                LoadResult.Page(snapshot.items.toList(), null, snapshot.page!!.nextKey)
            } else {
                // Subclass loading runs on the Default dispatcher, off the caller's thread.
                val page = withContext(Dispatchers.Default) {
                    onLoad(params)
                }
                val items = snapshot.items

                // The latest page is kept so a snapshot reload can reuse its nextKey.
                snapshot.page = page

                // 加载操作
                if (params is LoadParams.Refresh) {
                    items.clear()
                    items.addAll(page.items)
                } else if (params is LoadParams.Append) {
                    items.addAll(page.items)
                } else if (params is LoadParams.Prepend) {
                    items.addAll(0, page.items)
                }
                // Paging receives only the new page while the snapshot keeps the accumulated list.
                LoadResult.Page(page.items, page.prevKey, page.nextKey)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
