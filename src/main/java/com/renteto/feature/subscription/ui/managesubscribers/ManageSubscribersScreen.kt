package com.renteto.feature.subscription.ui.managesubscribers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.subscription.data.Subscriber

/** The subscriber list, fetching the next page when its last row shows. */
@Composable
fun ManageSubscribersScreen(viewModel: ManageSubscribersViewModel, title: String) {
    val subscribers by viewModel.subscribers.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        NBUIFontText(content = title, fontSize = 18f, modifier = Modifier.padding(16.dp))
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(subscribers) { index, subscriber ->
                renderSubscriberItem(subscriber, viewModel, index)
                if (index == subscribers.lastIndex && viewModel.hasMore()) {
                    LaunchedEffect(subscribers.size) { viewModel.loadMore() }
                }
            }
        }
    }
}

/** One row: the avatar, the name and when the subscription started. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun renderSubscriberItem(subscriber: Subscriber, viewModel: ManageSubscribersViewModel, index: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GlideImage(
            model = subscriber.icon,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape),
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            NBUIFontText(content = subscriber.userName ?: subscriber.account.orEmpty(), fontSize = 15f)
            subscriber.subscriptionTime?.let {
                NBUIFontText(content = it, color = R.color.dalneLinGrey700, fontSize = 12f)
            }
        }
    }
}
