/*
 * A paging list adapter whose view type is the layout id from getItemViewLayout; each view holder
 * it creates receives the fragment set through inject and is registered as an observer of that
 * fragment's view lifecycle.
 */
package com.renteto.core

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter

abstract class ItemListAdapter<MODEL: DiffItem<MODEL>> : PagingDataAdapter<MODEL, BaseViewHolder<MODEL>>(ModelDiffCallback()) {

    lateinit var fragment: BaseFragment2<MODEL, *>

    override fun onBindViewHolder(holder: BaseViewHolder<MODEL>, position: Int) {
        holder.bind(getItem(position)!!)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MODEL> {
        // inject must run before the first view holder is created, or reading the lateinit
        // fragment throws.
        val fragment = this.fragment
        return getViewHolder(parent, viewType).apply {
            inject(fragment)
            fragment.viewLifecycle.addObserver(this)
        }
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MODEL>

    abstract fun getItemViewLayout(position: Int): Int

    final override fun getItemViewType(position: Int): Int {
        return getItemViewLayout(position)
    }

    @Suppress("UNCHECKED_CAST")
    open fun inject(fragment: BaseFragment2<*, *>) {
        this.fragment = fragment as BaseFragment2<MODEL, *>
    }
}
