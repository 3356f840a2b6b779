/*
 * Shows a placeholder list item whose thumbnail Glide loads with center crop and rounded corners,
 * and which is blurred on Android 12 and later. Holders come from create() or the inflater
 * constructor, and both inflate the same layout without attaching it. bind() runs each time a
 * holder is reused. It resets any earlier blur before loading, so it does not depend on the
 * holder's past state, and it routes item clicks to the given callback.
 */
package com.renteto.feature.content.vh

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renteto.R

class LockedDummyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivThumb: ImageView = itemView.findViewById(R.id.ivDummyThumb)
    private val dim: View = itemView.findViewById(R.id.viewDummyDim)
    private val lockContainer: View = itemView.findViewById(R.id.dummyLockContainer)

    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(inflater.inflate(R.layout.vh_locked_dummy, parent, false))

    fun bind(thumbnailUrl: String? = null, onClick: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Holders are recycled, so a blur left by an earlier bind is removed first. Without
            // this, the placeholder path would show a blurred image.
            ivThumb.setRenderEffect(null)
        }

        // Load thumbnail with rounded corners; on Android 12+ blur it once posted
        if (!thumbnailUrl.isNullOrBlank()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Glide.with(ivThumb)
                    .load(thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(dp(12)))
                    .into(ivThumb)
                // The blur is posted to the view's queue, so it is set after bind returns rather
                // than during it.
                ivThumb.post {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ivThumb.setRenderEffect(
                            RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP)
                        )
                    }
                }
            } else {
                Glide.with(ivThumb)
                    .load(thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(dp(12)))
                    .into(ivThumb)
            }
        } else {
            // Fallback to placeholder
            Glide.with(ivThumb).clear(ivThumb)
            // The clear above cancels any pending load for this view, so a late result from an
            // earlier URL cannot replace this placeholder.
            ivThumb.setImageResource(R.drawable.image_placeholder)
        }

        // A listener is set on every bind. With a null onClick the item still takes clicks but
        // does nothing.
        itemView.setOnClickListener {
            onClick?.invoke()
        }
    }

    /**
     * Converts dp to pixels and truncates the result. For example, 12 dp at density 2.75 gives 33
     * px.
     */
    private fun dp(v: Int): Int = (v * itemView.resources.displayMetrics.density).toInt()

    companion object {
        // The thumbnail's blur radius in pixels
        private const val BLUR_RADIUS = 20f

        @JvmStatic
        fun create(parent: ViewGroup): LockedDummyViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.vh_locked_dummy, parent, false)
            return LockedDummyViewHolder(v)
        }
    }
}
