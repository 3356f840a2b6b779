/*
 * Sets up the tab-editing list with no pull-to-refresh, no load-more, sticky group headers and a
 * TabsEditAdapter. Its TabsEditViewModel is scoped to this fragment, and the parent fragment reads
 * it through viewModel.
 */
package com.renteto.feature.home.tab.channel.more

import androidx.lifecycle.ViewModelProvider
import com.renteto.core.BaseFragment2
import com.renteto.data.channel.Channel
import app.sticky.StickyHeaderDecoration

class TabsEditListFragment : BaseFragment2<Channel, String?>() {
    override fun onCreateViewModel(): TabsEditViewModel {
        return ViewModelProvider(this).get(TabsEditViewModel::class.java)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun onCreateItemDecoration(): StickyHeaderDecoration {
        return StickyHeaderDecoration()
    }

    override fun onCreateRecyclerAdapter(): TabsEditAdapter {
        return TabsEditAdapter()
    }
}
