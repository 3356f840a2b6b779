package com.renteto.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * A paged list screen loads its first page through its view model's data source and shows it; a
 * local edit (a removed row) is shown from the snapshot without the data source loading again.
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragment2Test {

    class Row(val name: String) : DiffItem<Row> {
        override fun areItemsTheSame(newItem: Row) = name == newItem.name
        override fun areContentsTheSame(newItem: Row) = name == newItem.name
    }

    class RowSource(parameter: String?) : BasePagingDataSource<Row, String>(parameter) {
        override suspend fun onLoad(params: PagingSource.LoadParams<Int>): BasePage<Row> {
            loads++
            return BasePage<Row>().apply { items.addAll(listOf(Row("$parameter-1"), Row("$parameter-2"), Row("$parameter-3"))) }
        }
    }

    class RowViewModel : BaseViewModel<Row, String>() {
        override fun onCreateDataSource(parameter: String?) = RowSource(parameter)
    }

    class RowHolder(view: View) : BaseViewHolder<Row>(view) {
        override fun bind(model: Row) {
            (itemView as TextView).text = model.name
        }
    }

    class RowAdapter : ItemListAdapter<Row>() {
        override fun getViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))
        override fun getItemViewLayout(position: Int) = 1
    }

    class RowListFragment : BaseFragment2<Row, String>() {
        override val parameter: String = "row"
        override fun onCreateViewModel() = RowViewModel()
        override fun onCreateRecyclerAdapter() = RowAdapter()
        override fun enableLoadMore() = false
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheLoadedPageAndLocalEdits() {
        loads = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RowListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        idleUntil { fragment.recyclerAdapter.itemCount == 3 }
        assertEquals(3, fragment.recyclerAdapter.itemCount)
        assertEquals("row-1", fragment.recyclerAdapter.snapshot()[0]!!.name)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        fragment.viewModel.remove(0)
        idleUntil { fragment.recyclerAdapter.itemCount == 2 }
        assertEquals("row-2", fragment.recyclerAdapter.snapshot()[0]!!.name)
        assertEquals(1, loads)
    }

    companion object {
        @JvmStatic
        var loads = 0
    }
}
