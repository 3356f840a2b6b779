/*
 * Binds an inbox row that holds two push-notice buttons: turn on and close. Each click gets the
 * activity-scoped InboxNewsViewModel, so the state it changes is shared with other users of the
 * same activity. The row ignores the item data.
 */
package com.renteto.feature.home.tab.inbox.news

import com.renteto.R
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.renteto.data.PushData

class InboxNotificationItemVH(view: View) : BaseInboxNewsItemVH(view) {

    private lateinit var context: FragmentActivity

    init {
        view.findViewById<View>((R.id.open_push_notice)).setOnClickListener {
            ViewModelProvider(context)[InboxNewsViewModel::class.java].clickTurnOn()
        }
        view.findViewById<View>(R.id.close_push_notice).setOnClickListener {
            ViewModelProvider(context)[InboxNewsViewModel::class.java].clickClose()
        }
    }

    /**
     * This must run before any click, because both listeners read the lateinit context and would
     * throw if it were still unset.
     */
    override fun setData(context: FragmentActivity, data: PushData?) {
        this.context = context
    }
}
