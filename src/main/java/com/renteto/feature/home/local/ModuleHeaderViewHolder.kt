/*
 * Fills a module header row with the card taken from an optional provider. The three child views
 * are looked up once, when the holder is built, and construction fails at once if any of them is
 * missing. bindView then writes the title, subtitle, text colour and header image. It does so only
 * when the card is a NewsModuleCard or null.
 */
package com.renteto.feature.home.local

import app.work3.DisplayUtils
import color.ColorParser
import databinding.ModuleHeaderBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.card.NewsModuleCard
import com.renteto.infra.image.NBImageView

class ModuleHeaderViewHolder(
    private val mActionBgViewImpl: IActionBgView?,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val binding = bindViews(itemView)
    fun bindView() {
        val card = mActionBgViewImpl?.card
        // A null card also passes this nullable type check, so both texts are set to null. Cards
        // of any other type leave the row untouched.
        if (card is NewsModuleCard?) {
            binding.tvHeaderTitle.text = card?.moduleTitle
            binding.tvHeaderSubtitle.text = card?.moduleDescription
            // A missing colour string becomes an empty string, so parseColor never receives null.
            val colorString = card?.headerTitleColor?:""
            // Only a non-zero parsed value is applied; zero leaves the default text colour.
            ColorParser.parseColor(colorString).let { titleColor ->
                if (titleColor != 0) {
                    binding.tvHeaderTitle.setTextColor(titleColor)
                    binding.tvHeaderSubtitle.setTextColor(titleColor)
                }
            }
            if (!card?.headerImage.isNullOrEmpty()) {
                // Loads at full screen width and a fixed height of 160 dp. It runs only when an
                // image URL is present.
                binding.civHeaderIcon.loadImage(DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(160), card?.headerImage)
            }
        }
    }
    companion object{
        /**
         * Checks the icon, then the subtitle, then the title. viewId always holds the id of the
         * last lookup, so the exception names the first view that was not found. The root must be
         * a LinearLayout, or the cast throws.
         */
        private fun bindViews(itemView: View): ModuleHeaderBinding {
            var viewId = R.id.civ_header_icon
            val civHeaderIcon = ViewBindings.findChildViewById<View>(itemView, viewId) as NBImageView?
            if (civHeaderIcon != null) {
                viewId = R.id.tv_header_subtitle
                val tvHeaderSubtitle = ViewBindings.findChildViewById<View>(itemView, viewId) as NBUIFontTextView?
                if (tvHeaderSubtitle != null) {
                    viewId = R.id.tv_header_title
                    val tvHeaderTitle = ViewBindings.findChildViewById<View>(itemView, viewId) as NBUIFontTextView?
                    if (tvHeaderTitle != null) {
                        return ModuleHeaderBinding(
                            itemView as LinearLayout, civHeaderIcon,
                            tvHeaderSubtitle, tvHeaderTitle
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(viewId)
            )
        }
    }
}
