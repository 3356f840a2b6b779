package com.renteto.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/**
 * Holds a paged list for a BaseFragment2: each load makes a new data source for the fragment's
 * parameter, all of them sharing one snapshot, so local edits (insert, remove, replace ...) are
 * shown without asking the source again.
 */
abstract class BaseViewModel<MODEL : Any, PARAMETER> : ViewModel() {

    private var snapshot = PagingSnapshot<MODEL, BasePage<MODEL>>()
    private var dataSource: BasePagingDataSource<MODEL, PARAMETER>? = null

    /** The page loaded last, or null before the first load. */
    val page: BasePage<MODEL>?
        get() = snapshot.page

    abstract fun onCreateDataSource(parameter: PARAMETER?): BasePagingDataSource<MODEL, PARAMETER>

    /** A new list for the parameter: the items loaded for an earlier one are dropped. */
    fun load(parameter: PARAMETER?, pageSize: Int = PAGE_SIZE): Flow<PagingData<MODEL>> {
        val snapshot = PagingSnapshot<MODEL, BasePage<MODEL>>()
        this.snapshot = snapshot
        return Pager(PagingConfig(pageSize)) {
            onCreateDataSource(parameter).also {
                it.inject(snapshot)
                dataSource = it
            }
        }.flow.cachedIn(viewModelScope)
    }

    fun insert(index: Int, item: MODEL) {
        dataSource?.insert(index, item)
    }

    fun remove(index: Int) {
        dataSource?.remove(index)
    }

    fun remove(items: List<MODEL>) {
        dataSource?.remove(items)
    }

    fun replace(items: List<MODEL>) {
        dataSource?.replace(items)
    }

    fun update(index: Int, item: MODEL) {
        dataSource?.update(index, item)
    }

    fun clear() {
        dataSource?.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
