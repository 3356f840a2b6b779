/*
 * Binds a list of post images into RecyclerView items, using one view type for the whole adapter
 * to pick among three layouts. Callers set the type with setViewType and the size with setRatio
 * before binding; the feed and detail types then rewrite each image's constraint ratio. Images
 * load through NBImageView or Glide, depending on the class of the inflated image view. A
 * non-empty source URL shows its host as a label and makes taps open that URL.
 */
package com.renteto.feature.video

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.renteto.R
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import com.renteto.infra.image.NBImageView
import app.news.routing.NewsIntents

class ImageViewPagerAdapter(
    data: List<UGCShortPostImage>,
    private val source: String?,
    private val onClickListener: OnItemClickListener?
) : RecyclerView.Adapter<ImageViewPagerAdapter.VH>() {

    /**
     * getItemViewType returns this for every position, so all items share one layout.
     */
    private var viewType: Int = ITEM_TYPE_SHORT_POST_CARD
    /**
     * If either value is null, setDimensionRatio falls back to a ratio of 1.0, which gives "1:1".
     */
    private var width: Int? = null
    private var height: Int? = null
    /**
     * toMutableList copies the data, so removeAt does not change the caller's list.
     */
    var imageList: MutableList<UGCShortPostImage> = data.toMutableList()

    companion object {
        const val ITEM_TYPE_SHORT_POST_CARD = 1
        const val ITEM_TYPE_SHORT_POST_PREVIEW = 2
        const val ITEM_TYPE_SHORT_POST_H_SCROLL = 3
        const val ITEM_TYPE_SHORT_POST_FEED = 4
        const val ITEM_TYPE_SHORT_POST_DETAIL = 5
    }

    fun interface OnItemClickListener {
        fun onClick(index: Int)
    }

    interface OnSourceLinkClickListener {
        fun onClick(source: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The card, feed and detail types all use the default layout.
        val layout = when (viewType) {
            ITEM_TYPE_SHORT_POST_PREVIEW -> R.layout.video_card_short_post_images_view_pager_preview
            ITEM_TYPE_SHORT_POST_H_SCROLL -> R.layout.video_card_short_post_images_view_pager_h_scroll
            else -> R.layout.video_card_short_post_images_view_pager
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.caption?.setText(imageList[position].caption)
        val iv : ImageView = holder.imageView
        val url = imageList[position].url
        // Loading depends on the runtime class of the image view; for any other ImageView nothing
        // is loaded.
        if (iv is NBImageView) {
            iv.loadImage(url)
        } else if (iv is PhotoView) {
            Glide.with(iv.context).load(url).into(iv)
        }

        // Reads the holder's current position at click time, so removeAt does not leave stale indices.
        holder.imageView.setOnClickListener() {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onClickListener?.onClick(current)
            }
        }

        // Feed snaps to a standard ratio, while detail keeps the exact width:height when both are
        // known.
        if (this.viewType == ITEM_TYPE_SHORT_POST_FEED) {
            setDimensionRatio(holder.imageView, this.width, this.height)
        }

        if (this.viewType == ITEM_TYPE_SHORT_POST_DETAIL) {
            setDimensionRatio(holder.imageView, this.width, this.height, false)
        }

        val sourceView = holder.sourceView;
        // Without a source, the index click listener set above stays in place and the source
        // label's visibility is left unchanged.
        if (null == source || source.isEmpty() || null == sourceView) {
            return;
        }
        sourceView.visibility = View.VISIBLE

        val clickListener = View.OnClickListener {

            val context = holder.itemView.context
            NewsIntents.openUrl(context, source)
        }

        // This replaces the index listener, so with a source a tap on the image opens the URL and
        // onClickListener is not called.
        holder.imageView.setOnClickListener(clickListener)
        sourceView.setOnClickListener(clickListener)

        // Uses only the URL's authority; if the URL has none, the label text is set to null.
        val sourceValue = Uri.parse(source)
            // remove the "www." if it exists
            .authority
            ?.removePrefix("www.")

        sourceView.text = sourceValue
    }

    private fun setDimensionRatio(
        imageView: ImageView,
        width: Int?,
        height: Int?,
        fixedRatio: Boolean = true
    ) {
        var ratio = if (width != null && height != null) {
            width.toFloat() / height.toFloat()
        } else {
            1.0F
        }
        // The cast requires the image's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Snapping examples: 1920x1080 gives 1.778, so "16:9"; 1080x720 gives 1.5, so "3:2";
        // 900x1200 gives 0.75, so "3:4"; 1080x1350 gives 0.8, so "1:1". Each threshold sits just
        // past its exact ratio, so exact sizes still land in their bucket despite float rounding.
        val ratioStr = if (!fixedRatio && width != null && height != null) {
            "$width:$height"
        } else {
            if (ratio >= 1.7777767777777778) {
                "16:9"
            } else if (ratio >= 1.499999) {
                "3:2"
            } else if (ratio <= 0.750001) {
                "3:4"
            } else {
                "1:1"
            }
        }
        params.dimensionRatio = ratioStr
        imageView.layoutParams = params
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. notifyItemRemoved shifts
     * the later items without rebinding the whole list.
     */
    fun removeAt(pos: Int) {
        imageList.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun setRatio(width: Int?, height: Int?) {
        this.width = width
        this.height = height
    }

    /**
     * The image view must exist in every layout; the source and caption views may be absent and
     * stay null.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val sourceView: TextView? = itemView.findViewById(R.id.imageViewSource);
        val caption : TextView? = itemView.findViewById(R.id.caption)
    }
}
