/*
 * Hosts the tab-editing screen: it puts a TabsEditListFragment in the container and wires the back
 * and done buttons. On done it reads the list fragment's TabsEditViewModel. If the page has data
 * and the user changed something, it saves the new tab list, logs the change and then finishes the
 * activity; otherwise it just finishes.
 */
package com.renteto.feature.home.tab.channel.more

import android.os.Bundle
import android.view.View
import com.renteto.R
import com.renteto.core.BaseFragment
import app.coroutine.CoroutineLauncher

class TabsEditFragment : BaseFragment() {

    private lateinit var fragment: TabsEditListFragment

    override fun getLayoutId(): Int = R.layout.fragment_tabs_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListFragment()
        initView(view)
    }

    /**
     * Reuses the child fragment already in the container, such as after recreation, so no second
     * copy is added; this must run before initView's listener reads fragment.
     */
    private fun addListFragment() {
        val fragment = childFragmentManager.findFragmentById(R.id.container)
        if (fragment == null) {
            this.fragment = TabsEditListFragment()
            childFragmentManager.beginTransaction().replace(R.id.container, this.fragment, TabsEditListFragment::class.java.name).commit()
        } else {
            this.fragment = fragment as TabsEditListFragment
        }
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.back).setOnClickListener { finishActivity() }
        view.findViewById<View>(R.id.open_done).setOnClickListener { v: View ->
            val model = fragment.viewModel as TabsEditViewModel
            if (!fragment.isEmptyPage && model.channelsChanged()) {
                CoroutineLauncher.launchWithErrorHandler(viewLifecycleScope, null) {
                    TabsEditUtils.setTabList(model.getSelectedChannels(), model.getDeletedChannels())
                    TabsEditUtils.logTabManagerEvent("channel_edit_page", model.addChannels, model.getDeletedChannels())
                    finishActivity()
                }
            } else {
                finishActivity()
            }
        }
    }
}
