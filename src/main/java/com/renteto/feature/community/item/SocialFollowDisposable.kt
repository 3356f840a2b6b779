/*
 * Compose disposal handle for a feed item: when the effect leaves composition, dispose passes the
 * item's news and the SocialProfile holder to CommunityUtils.unbindSocialFollow. If news is null,
 * nothing happens.
 */
package com.renteto.feature.community.item

import androidx.compose.runtime.DisposableEffectResult

import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.social.bean.SocialProfile

internal class SocialFollowDisposable(
    private val feedItem: FeedItem,
    private val followUpdateFunc: UIHolder<SocialProfile>,
) : DisposableEffectResult {


    override fun dispose() {
        feedItem.news?.let { news ->
            CommunityUtils.unbindSocialFollow(news, followUpdateFunc)
        }
    }


}
