package com.renteto.feature.home.tab.inbox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Counts the inbox's unread items again each time the home screen comes back. */
class InboxCountUpdate(private val viewModel: InboxViewModel?) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        viewModel?.refresh()
    }
}
