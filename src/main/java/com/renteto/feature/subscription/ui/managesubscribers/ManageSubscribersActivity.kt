package com.renteto.feature.subscription.ui.managesubscribers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renteto.R

/**
 * The subscribers of the user's media ("is_subscribe_owner") or the user's subscriptions, from the
 * profile header's subscriber count ("media_id").
 */
class ManageSubscribersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isSubscribeOwner = intent.getBooleanExtra("is_subscribe_owner", false)
        val mediaId = intent.getStringExtra("media_id").orEmpty()
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ManageSubscribersViewModel(isSubscribeOwner, mediaId) as T
        })[ManageSubscribersViewModel::class.java]
        if (savedInstanceState == null) {
            viewModel.loadMore()
        }
        val title = getString(if (isSubscribeOwner) R.string.manage_subscribers_title else R.string.manage_subscriptions_title)
        setContent { ManageSubscribersScreen(viewModel, title) }
    }
}
