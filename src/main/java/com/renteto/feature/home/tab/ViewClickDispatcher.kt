package com.renteto.feature.home.tab

import android.content.Context
import android.view.View
import app.ui.binding.LayoutScrollTextBinding
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.map.MarkerSexOffenderDetailVH
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.map.SexOffenderPoint
import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.video.stream.StreamPlayerVideoDetailsView
import kotlin.jvm.internal.Ref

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

            // In this branch and in branch 5, payload comes before target in the call, which is
            // the reverse of the other branches.
            1 -> MarkerSexOffenderDetailVH.onDetailClick(
                payload as Context,
                target as SexOffenderPoint,
                v
            )

            // target must be a Kotlin Ref.ObjectRef, which is the holder that wraps a captured
            // local var.
            2 -> SafetyMapActivity.onSexOffenderGrantClick(
                target as Ref.ObjectRef<*>,
                payload as LayoutScrollTextBinding,
                v
            )

            3 -> NewsDetailBottomBarHelper.onCommentBarClick(
                target as NewsDetailBottomBarHelper,
                payload as NBExtras,
                v
            )

            4 -> FeedCardHeaderView.onHeaderClick(
                target as FeedCardHeaderView,
                payload as News,
                v
            )

            5 -> StreamPlayerVideoDetailsView.onVideoDetailsClick(
                target as News,
                payload as StreamPlayerVideoDetailsView,
                v
            )

            // The upload status view's check dialog (dispatchType 6) is built by nothing here and
            // its handler is in no file, so other types do nothing.
            else -> Unit
        }
    }
}
