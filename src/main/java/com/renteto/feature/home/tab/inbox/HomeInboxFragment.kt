package com.renteto.feature.home.tab.inbox

import androidx.lifecycle.ViewModelProvider
import com.renteto.R
import com.renteto.feature.home.util.InboxUtil
import com.renteto.nbui.arch.BaseFragment

/** The inbox tab of the home screen; the deep link's part picks the tab it opens on. */
open class HomeInboxFragment : BaseFragment() {

    var selectedTabIndex = InboxUtil.TAB_NEWS

    override fun getContentLayoutId(): Int = R.layout.home_inbox

    open fun setCurrentTab(part: String?) {
        setCurrentTab(InboxUtil.getTabIndex(part))
    }

    open fun setCurrentTab(index: Int) {
        selectedTabIndex = index
    }

    /** Counts the unread items again; [force] also when the tab is hidden. */
    open fun refreshInbox(force: Boolean) {
        val activity = activity ?: return
        if (force || isVisible) {
            ViewModelProvider(activity)[InboxViewModel::class.java].refresh()
        }
    }
}
