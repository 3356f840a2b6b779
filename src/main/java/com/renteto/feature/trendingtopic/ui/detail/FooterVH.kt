/*
 * Footer row for a RecyclerView, inflated from item_loading_footer by create. bind either shows an
 * end-of-list message, choosing between the empty-list text and the no-more-reactions text, or
 * hides the text while more may load.
 */
package com.renteto.feature.trendingtopic.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renteto.R

class FooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): FooterVH {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_loading_footer, parent, false)
            return FooterVH(view)
        }
    }

    /**
     * noReaction matters only when noMoreReactions is true: (true, true) shows comment_no_comment,
     * (true, false) shows the no-more-reactions text, and (false, any) hides the text.
     */
    fun bind(noMoreReactions: Boolean, noReaction: Boolean) {
        val txtLoading: TextView = itemView.findViewById(R.id.txt_loading)
        if (noMoreReactions) {
            if (noReaction) {
                txtLoading.text = itemView.context.getString(R.string.comment_no_comment)
            } else {
                txtLoading.text = itemView.context.getString(R.string.topic_reactions_no_more_reaction)
            }
            txtLoading.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so the footer height does not
            // change between states.
            txtLoading.visibility = View.INVISIBLE
        }
    }
}
