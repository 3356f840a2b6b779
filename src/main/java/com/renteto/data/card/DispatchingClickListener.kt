/*
 * Turns one click listener class into a router for six different static click handlers, chosen by
 * the integer kind fixed at construction. On each click it casts target and payload to the types
 * the chosen handler expects and passes them along with the clicked view. The kind, target and
 * payload must match, because a wrong pairing only fails with a ClassCastException when the view
 * is clicked.
 */
package com.renteto.data.card

import android.view.View
import com.renteto.data.News
import com.renteto.feature.home.local.vh.WeatherVH
import com.renteto.feature.newsdetail.related.vh.RelatedShowAllCommentsItemVH
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.PrivacyBottomFragment
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import com.renteto.feature.share.ShareScreenshotRecyclerAdapter
import kotlin.jvm.internal.I_2
import app.weather.Location2

/**
 * Shared click listener that forwards to one of several static click handlers,
 * chosen by [kind], passing [target], [payload] and the clicked view.
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 to 4 each have their own branch, and any other value, including a negative one,
        // goes to the related-comments handler.
        when (kind) {
            // For kind 0 the target is the pager adapter itself, not a view holder, even though
            // the handler sits on DramaVH.
            0 -> FeedDramaPagerAdapter.DramaVH.onCardClick(target as FeedDramaPagerAdapter, payload as News, v)
            1 -> WeatherVH.onWeatherHeaderClick(target as WeatherVH, payload as Location2, v)
            2 -> PrivacyBottomFragment.handleClick(
                target as PrivacyBottomFragment,
                payload as I_2,
                v,
            )
            3 -> UnifiedProfileHeaderFragment.onUpgradeSubscribeClicked(
                target as UnifiedProfileHeaderFragment,
                payload as UnifiedProfileResult,
                v,
            )
            4 -> ShareScreenshotRecyclerAdapter.handleItemClick(
                target as ShareScreenshotRecyclerAdapter,
                payload as ShareScreenshotRecyclerAdapter.Item,
                v,
            )
            else -> RelatedShowAllCommentsItemVH.dispatchClick(
                target as RelatedShowAllCommentsItemVH,
                payload as News,
                v,
            )
        }
    }
}
