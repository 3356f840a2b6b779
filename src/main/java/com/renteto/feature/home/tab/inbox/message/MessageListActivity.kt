package com.renteto.feature.home.tab.inbox.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.renteto.R
import com.renteto.infra.ui.AppOpenAdActivity

/** One list of inbox messages (likes, replies, follows or other), opened from the inbox entries. */
class MessageListActivity : AppOpenAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tab = intent.getStringExtra(EXTRA_TAB) ?: "likes"
        title = tab.replaceFirstChar { it.uppercase() }
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, InboxMessageFragment(tab))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TAB = "tab"

        @JvmStatic
        fun getMessageListActivityIntent(context: Context, tab: String): Intent {
            return Intent(context, MessageListActivity::class.java).putExtra(EXTRA_TAB, tab)
        }
    }
}
