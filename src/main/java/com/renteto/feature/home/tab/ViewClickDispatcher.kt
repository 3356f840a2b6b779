package com.renteto.feature.home.tab

import android.view.View
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper
import com.renteto.feature.video.stream.StreamPlayerVideoDetailsView

/**
 * A single click listener class serves several unrelated views. dispatchType selects the handler,
 * and it also fixes what target and payload must be.
 */
class ViewClickDispatcher(
    dispatchType: Int,
    target: Any?,
    payload: Any?
) :
    View.OnClickListener {
    @JvmField
    val dispatchType: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    init {
        this.dispatchType = dispatchType
        this.target = target
        this.payload = payload
    }

    /**
     * Each branch casts target and payload to that handler's types. A mismatched pair throws
     * ClassCastException when clicked, not when the listener is built.
     */
    override fun onClick(v: View) {
        when (dispatchType) {
            0 -> HomeCreatePostFragment.onActionItemClicked(
                target as HomeCreatePostFragment,
                payload as HomeCreatePostFragment.ActionItem,
                v
            )

            // Types 1 (sex offender detail), 2 (sex offender consent) and 4 (feed card header)
            // have their handlers as click lambdas in those views; nothing builds them here.

            3 -> NewsDetailBottomBarHelper.onCommentBarClick(
                target as NewsDetailBottomBarHelper,
                payload as NBExtras,
                v
            )

            5 -> StreamPlayerVideoDetailsView.onVideoDetailsClick(
                target as News,
                payload as StreamPlayerVideoDetailsView,
                v
            )

            // The upload status view's check dialog (dispatchType 6) is built by nothing here and
            // its handler is in no file, so other types (and 1, 2, 4) do nothing.
            else -> Unit
        }
    }
}
