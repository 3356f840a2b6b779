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

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renteto.android.compo.view.textview.NBUIFontTextView

import java.util.Random

/**
 * Adapter for displaying a list of GIF categories.
 */
class GifCategoryAdapter : RecyclerView.Adapter<GifCategoryAdapter.ViewHolder>() {
    private var data: List<GifCategoryItem>? = null

    private var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(categoryName: String)
    }

    /**
     * Sets the click listener for category items.
     *
     * @param listener The [OnItemClickListener] implementation.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Handles the click event when a category item is clicked.
     *
     * @param item The clicked category item.
     * @param adapter The [GifCategoryAdapter] instance.
     * @param view The clicked view.
     */
    private fun handleCategoryClick(
        item: GifCategoryItem,
        adapter: GifCategoryAdapter,
        view: View
    ) {
        // Clicks on items with no search term are dropped without reaching the listener.
        val categoryName = item.searchterm
        if (categoryName != null) {
            adapter.listener?.onItemClick(categoryName)
        }
    }

    /**
     * Sets the data to be displayed in the RecyclerView.
     *
     * @param data The list of [GifCategoryItem] to display.
     */
    fun setData(data: List<GifCategoryItem>?) {
        this.data = data
        // The whole list is replaced, so every visible row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    /**
     * Creates a new ViewHolder instance.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new [ViewHolder] instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_creator_gif_category, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keyed by search term so a category keeps the same placeholder color when its row is rebound
     * or scrolled back into view. Entries are only ever added, never removed.
     */
    private val colorCache: MutableMap<String, Int> = mutableMapOf()

    /**
     * Binds data to the ViewHolder's views.
     *
     * @param holder The [ViewHolder] to bind data to.
     * @param position The position of the item within the adapter's data set.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no data set, nothing is bound.
        data?.get(position)?.let { item ->
            holder.categoryNameTv.text = item.name

            // A new color is drawn only the first time a search term is bound; later binds reuse
            // it.
            val randomColor = colorCache[item.searchterm]
                ?: generateRandomPastelColor().also { c -> item.searchterm?.let { colorCache[it] = c } }

            // The background and the placeholder use the same color, so the tile keeps one shade
            // while the image loads.
            holder.categoryImageIv.setBackgroundColor(randomColor)
            Glide.with(holder.categoryImageIv).asGif()
                .load(item.image).placeholder(createColorDrawable(randomColor))
                .apply(
                    RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                )
                .into(holder.categoryImageIv)

            // The listener is set again on every bind because holders are recycled; the captured
            // item ties the click to the row bound now.
            holder.container.setOnClickListener { v ->
                handleCategoryClick(item, this, v)
            }
        }
    }

    private fun createColorDrawable(color: Int): Drawable {
        val colorDrawable = GradientDrawable()
        colorDrawable.shape = GradientDrawable.RECTANGLE
        colorDrawable.setColor(color)
        return colorDrawable
    }

    private fun generateRandomPastelColor(): Int {
        val random = Random()
        // This yields an HSV triple with hue 0–360, saturation 0.3–0.7 and value 0.6–0.8. For
        // example, draws of 0.5 give hue 180, saturation 0.5 and value 0.7.
        val hue = random.nextFloat() * 360
        val saturation = random.nextFloat() * 0.4f + 0.3f
        val lightness = random.nextFloat() * 0.2f + 0.6f
        return Color.HSVToColor(floatArrayOf(hue, saturation, lightness))
    }

    /**
     * Returns the total number of items in the adapter's data set.
     *
     * @return The size of the adapter's data set.
     */
    override fun getItemCount(): Int {
        // Null data shows as an empty list.
        return data?.size ?: 0
    }

    /**
     * ViewHolder for holding views in the RecyclerView items.
     *
     * @param itemView The View for the item.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: FrameLayout = itemView.findViewById(R.id.container)
        var categoryImageIv: AppCompatImageView =
            itemView.findViewById(R.id.category_image_iv)
        var categoryNameTv: NBUIFontTextView = itemView.findViewById(R.id.category_name_tv)
    }
}
