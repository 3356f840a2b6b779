package com.renteto.core

import android.os.Bundle
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renteto.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A paged list screen: its view model loads pages of MODEL for the fragment's parameter, its
 * adapter shows them, with pull to refresh and a loading or retry row at the end (each can be
 * turned off). While the list is empty the "unusual" fragment (an empty or error page), if the
 * screen has one, is shown over it.
 */
abstract class BaseFragment2<MODEL : DiffItem<MODEL>, PARAMETER> : BaseFragment() {

    val viewModel: BaseViewModel<MODEL, PARAMETER> by lazy { onCreateViewModel() }

    val recyclerAdapter: ItemListAdapter<MODEL> by lazy { onCreateRecyclerAdapter().also { it.inject(this) } }

    lateinit var recyclerView: RecyclerView

    private var refreshLayout: SwipeRefreshLayout? = null
    private var unusualFragment: BaseFragment? = null
    private var loadJob: Job? = null
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.NotLoading) {
            refreshLayout?.isRefreshing = false
            showUnusualPageIfEmpty()
        }
    }

    /** What the data source loads for; null unless the screen says. */
    open val parameter: PARAMETER?
        get() = null

    /** True while the list shows no item. */
    val isEmptyPage: Boolean
        get() = recyclerAdapter.itemCount == 0

    override fun getLayoutId(): Int = R.layout.fragment_base_list

    abstract fun onCreateViewModel(): BaseViewModel<MODEL, PARAMETER>

    abstract fun onCreateRecyclerAdapter(): ItemListAdapter<MODEL>

    open fun onCreateLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun onCreateItemDecoration(): RecyclerView.ItemDecoration? = null

    /** The page shown instead of an empty list, or null for none. */
    open fun onCreateUnusualFragment(): BaseFragment? = null

    open fun enableRefresh(): Boolean = true

    open fun enableLoadMore(): Boolean = true

    /** False for a screen that loads later, e.g. once the user has typed a query. */
    open fun enableLoadDataNow(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = onCreateLayoutManager()
        onCreateItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = if (enableLoadMore()) {
            recyclerAdapter.withLoadStateFooter(SpanAwareAdapter().apply { itemAdapter = this@BaseFragment2 })
        } else {
            recyclerAdapter
        }
        refreshLayout = view.findViewById(R.id.refresh_layout)
        refreshLayout?.isEnabled = enableRefresh()
        refreshLayout?.setOnRefreshListener { recyclerAdapter.refresh() }
        unusualFragment = onCreateUnusualFragment()
        recyclerAdapter.removeLoadStateListener(loadStateListener)
        recyclerAdapter.addLoadStateListener(loadStateListener)
        if (enableLoadDataNow()) {
            loadData()
        }
    }

    /** Loads the list anew for the current parameter. */
    fun loadData() {
        loadJob?.cancel()
        loadJob = viewLifecycleScope.launch {
            viewModel.load(parameter).collectLatest { recyclerAdapter.submitData(it) }
        }
    }

    private fun showUnusualPageIfEmpty() {
        val unusual = unusualFragment ?: return
        val container = view?.findViewById<View>(R.id.unusual_container) ?: return
        val transaction = childFragmentManager.beginTransaction()
        if (isEmptyPage) {
            if (!unusual.isAdded) transaction.add(R.id.unusual_container, unusual)
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
        transaction.commitAllowingStateLoss()
    }
}
