/*
 * Holds the privacy row. bind toggles the clear button and, in manage mode, shows the all or
 * friends icon and label and the manage text, then opens PrivacyBottomFragment when the row is
 * tapped.
 */
package com.renteto.feature.profile.v1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.infra.ui.AppOpenAdActivity

class PrivacyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: AppCompatImageView = itemView.findViewById(R.id.privacyImageView)
    private val textView: NBUIFontTextView = itemView.findViewById(R.id.privacyTV)
    private val manageTV: NBUIFontTextView = itemView.findViewById(R.id.manageTV)
    private val tvClearAll: NBUIFontTextView = itemView.findViewById(R.id.tvClearAll)

    fun bind(managePrivacy: Boolean, isAll: Boolean, showClear: Boolean) {
        tvClearAll.visibility = if (showClear) View.VISIBLE else View.GONE
        if (managePrivacy) {
            imageView.setImageResource(if (isAll) R.drawable.ic_active_status_all else R.drawable.ic_active_status_friends)
            textView.setText(if (isAll) R.string.active_status_all else R.string.active_status_friends)
            manageTV.visibility = View.VISIBLE
            itemView.setOnClickListener {
                val activity = itemView.context
                // The sheet opens only when the row's context is an AppOpenAdActivity, whose
                // supportFragmentManager hosts it; with any other context the tap does nothing.
                if (activity is AppOpenAdActivity) {
                    PrivacyBottomFragment.show(activity.supportFragmentManager)
                }
            }
        } else {
            // Replaces the listener with an empty one, so a recycled holder stops opening the
            // sheet from an earlier manage-mode bind.
            itemView.setOnClickListener { }
        }
    }

    /**
     * Inflates item_privacy without attaching it; the primary constructor then looks up the four
     * views, which must all exist in that layout.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup?) : this(
        inflater.inflate(R.layout.item_privacy, parent, false)
    )
}
