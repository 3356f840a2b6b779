/*
 * Turns one News entry into a recycler list item whose card is built from the
 * item_ugc_community_post layout. A single companion ItemCreator, shared by every instance through
 * getType, inflates the layout and checks that each required child view exists. It then wraps
 * those views in ComposeContainerBinding2 and returns a UgcCommunityCardVH. bind passes the stored
 * news, the adapter position and the isSelf flag to that holder, so a layout missing a view fails
 * when the holder is created rather than when it is bound.
 */
package com.renteto.feature.videocreator.videomanagement.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import app.ui.binding.ComposeContainerBinding2
import app.ui.binding.UploadingStatusBinding
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import androidx.viewbinding.ViewBindings

class UgcCommunityPostItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
    private val isSelf: Boolean
) : ListItem2<UgcCommunityCardVH> {

    override fun getType(): ItemCreator<out UgcCommunityCardVH> = creator

    val newsItem: News
        get() = news

    override fun bind(viewHolder: UgcCommunityCardVH?, position: Int) {
        // A null holder makes bind do nothing, with no exception.
        viewHolder?.bind(news, position, isSelf)
    }

    companion object {
        private val creator: ItemCreator<UgcCommunityCardVH> = ItemCreator { layoutInflater, _ ->
            val view = layoutInflater.inflate(R.layout.item_ugc_community_post, null, false)
            // findChildViewById yields null when the id is absent, and that null is turned into a
            // NullPointerException that names the resource.
            val rvContainer = ViewBindings.findChildViewById(view, R.id.rv_container) as ComposeView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_container))
            val uploadingStatusView = ViewBindings.findChildViewById(view, R.id.uploading_status_view) as View?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.uploading_status_view))
            // The uploading status layout must contain all of its child views
            val missingId = when {
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.btn_area) as LinearLayout?) == null -> R.id.btn_area
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.delete_btn) as NBUIFontTextView?) == null -> R.id.delete_btn
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.delete_processing_btn) as ImageView?) == null -> R.id.delete_processing_btn
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.uploading_progress) as ProgressBar?) == null -> R.id.uploading_progress
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.retry_btn) as NBUIFontTextView?) == null -> R.id.retry_btn
                (ViewBindings.findChildViewById(uploadingStatusView, R.id.status_text) as NBUIFontTextView?) == null -> R.id.status_text
                else -> null
            }
            if (missingId != null) {
                throw NullPointerException(
                    "Missing required view with ID: " + uploadingStatusView.resources.getResourceName(missingId))
            }
            // The casts here and on the next line require the layout to use UgcUploadingStatusView
            // for uploading_status_view and a FrameLayout root; any other class throws a
            // ClassCastException.
            val uploadingStatusBinding = UploadingStatusBinding(uploadingStatusView as UgcUploadingStatusView)
            val root = view as FrameLayout
            val binding = ComposeContainerBinding2(root, rvContainer, uploadingStatusBinding)
            UgcCommunityCardVH(binding)
        }
    }
}
