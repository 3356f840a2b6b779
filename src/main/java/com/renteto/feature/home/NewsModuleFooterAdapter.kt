/*
 * Supplies a single static footer row to a RecyclerView, inflated from item_news_module_footer
 * into a plain BaseViewHolder.
 */
package com.renteto.feature.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renteto.R

import feed.adapter.BaseViewHolder

class NewsModuleFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The adapter always has exactly one row.
        return 1
    }

    /**
     * The footer layout carries no data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_news_module_footer,
                parent,
                false
            )
        )
    }
}
