/*
 * Looks up a carousel card's image, text and button views once per holder and rounds only the top
 * corners of the image by clipping it to an outline taller than the view.
 */
package com.almevia.android.ads.internal.rendering

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.almevia.android.ads.R

internal class MediaViewCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.image)
    val textView: TextView = itemView.findViewById(R.id.text)
    val button: TextView = itemView.findViewById(R.id.button)

    init {
        // The 10 is in dp and becomes pixels through density, so at density 2 the radius is 20 px.
        val radius = 10f
        val density = itemView.resources.displayMetrics.density
        itemView.clipToOutline = true

        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // For a view 100 px tall at density 2, the outline ends at (100 + 20 +
                // 0.5).toInt() = 120, so the rounded bottom corners fall outside the view.
                if (view != null && outline != null) {
                    // Extend the outline below the view so only the top corners are rounded.
                    outline.setRoundRect(0, 0, view.width, (view.height + radius * density + 0.5f).toInt(), radius * density)
                }
            }
        }

        // Without this flag the outline provider only shapes the shadow and the image is not
        // clipped.
        imageView.clipToOutline = true
    }
}
