/*
 * Shows GIF search results as tiles one third of the screen wide, with an optional spinner row
 * after the last result. Results arrive through addItems, which keeps the first list it is given
 * and appends later pages into it, and clear empties that same list. setLoading flips isLoading,
 * which getItemCount and getItemViewType both read to place the spinner at index data.size.
 * Binding sizes each tile from its tinygif dims, paints a pastel color cached per id, loads the
 * GIF with Glide and reports taps to the listener.
 */
package com.renteto.feature.videocreator.image.gif

import com.renteto.feature.videocreator.R
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.work3.DisplayUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.util.ArrayList
import java.util.Random

class GifSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * TYPE_LOADING marks the single trailing spinner row, and every other row is TYPE_ITEM.
         */
        const val TYPE_ITEM = 0
        const val TYPE_LOADING = 1
    }

    /**
     * Null until the first addItems call, then the caller's own list, which later appends and
     * clear change in place.
     */
    private var data: ArrayList<GifItem>? = null
    /**
     * While true, one extra row exists at index data.size.
     */
    private var isLoading = false
    private var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        /**
         * Receives the tinygif URL and its pixel dims, not the on-screen tile size.
         */
        fun onItemClick(gifUrl: String, gifWidth: Int, getHeight: Int)
    }

    /**
     * Keyed by item id, so a GIF keeps its color across rebinds, while items with a null id get a
     * new color on each bind.
     */
    private val colorCache: MutableMap<String, Int> = mutableMapOf()
    fun addItems(newItems: ArrayList<GifItem>?) {
        newItems?.let {
            // The old size is the first new index, so appending 5 items to 10 notifies inserts at
            // positions 10 through 14, and a null argument does nothing.
            val startPosition = data?.size ?: 0
            if (data == null) {
                data = it
            } else {
                data?.addAll(it)
            }
            notifyItemRangeInserted(startPosition, it.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            LoadingViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_creator_gif, parent, false)
            ViewHolder(view)
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_LOADING) {
            // Loading rows have nothing to bind
        } else {
            val viewHolder = holder as ViewHolder
            // When data is null but isLoading is true, the lone row lands here with a null item
            // and nothing is bound.
            val item = data?.get(position)
            val id = item?.id
            // Items without media_formats or tinygif skip all binding below, including size, click
            // and image.
            item?.media_formats?.tinygif?.let { tinygif ->
                val width = tinygif.dims[0].toInt()
                val height = tinygif.dims[1].toInt()
                // For a 200x150 GIF on a 1080px screen, the tile is 360 wide and 360 * 0.75 = 270
                // high, and the float division keeps the ratio from truncating to 0.
                val displayWidth = DisplayUtils.getRealScreenWidth() / 3
                val displayHeight = (displayWidth * (height / width.toFloat())).toInt()
                viewHolder.container.layoutParams = FrameLayout.LayoutParams(
                    displayWidth,
                    displayHeight
                )

                // Taps do nothing when the tinygif URL is null.
                viewHolder.container.setOnClickListener {
                    tinygif.url?.let { gifUrl ->
                        listener?.onItemClick(gifUrl, width, height)
                    }
                }

                val randomColor = colorCache[id] ?: generateRandomPastelColor().also { if (id != null) colorCache[id] = it }
                viewHolder.searchImageIv.setBackgroundColor(randomColor)

                // The placeholder uses the same color as the background, so the tile shows one
                // solid color until the GIF decodes.
                Glide.with(viewHolder.searchImageIv).asGif().load(tinygif.url).override(displayWidth, displayHeight).placeholder(createColorDrawable(
                    randomColor
                )
                ).apply(
                    RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                ).into(viewHolder.searchImageIv)
            }
        }
    }

    private fun createColorDrawable(color: Int): Drawable {
        val colorDrawable = GradientDrawable()
        colorDrawable.shape = GradientDrawable.RECTANGLE
        colorDrawable.setColor(color)
        return colorDrawable
    }

    /**
     * The hue is 0 to 360, the saturation 0.3 to 0.7 and the third HSV channel 0.6 to 0.8, which
     * keeps colors soft.
     */
    private fun generateRandomPastelColor(): Int {
        val random = Random()
        val hue = random.nextFloat() * 360
        val saturation = random.nextFloat() * 0.4f + 0.3f
        val lightness = random.nextFloat() * 0.2f + 0.6f
        return Color.HSVToColor(floatArrayOf(hue, saturation, lightness))
    }

    /**
     * Elvis binds tighter than ==, so this compares position with data.size, and with data null
     * the loading row reports TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data != null && position == data?.size ?: 0 && isLoading) TYPE_LOADING else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return (data?.size ?: 0) + if (isLoading) 1 else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: FrameLayout = itemView.findViewById(R.id.container)
        var searchImageIv: AppCompatImageView = itemView.findViewById(R.id.search_image_iv)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Leaves isLoading and colorCache as they are, so ids seen again reuse their earlier colors.
     */
    fun clear() {
        data?.clear()
        notifyDataSetChanged()
    }

    /**
     * isLoading changes before the notify, so the count already includes or drops the spinner at
     * data.size, and with data null the flag changes without any notification.
     */
    fun setLoading(loading: Boolean) {
        if (this.isLoading != loading) {
            this.isLoading = loading
            data?.let { data ->
                val position = data.size
                if (loading) {
                    notifyItemInserted(position)
                } else {
                    notifyItemRemoved(position)
                }
            }
        }
    }

    fun getLoading(): Boolean {
        return this.isLoading
    }

    /**
     * Sets the click listener for GIF items.
     *
     * @param listener The [OnItemClickListener] implementation.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
