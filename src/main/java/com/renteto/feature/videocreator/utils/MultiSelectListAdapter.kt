package com.renteto.feature.videocreator.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows the caller binds; a tap selects a row (single choice, a second tap on it
 * clears it) and reports the selected items.
 */
class MultiSelectListAdapter<T>(
    private val layoutId: Int,
    private val bindView: (itemView: View, data: T, position: Int, selected: Boolean) -> Unit,
    private val onSelectChanged: (List<T>) -> Unit
) : RecyclerView.Adapter<MultiSelectListAdapter.ItemViewHolder>() {

    private val items = mutableListOf<T>()
    private val selectedItems = mutableListOf<T>()

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        selectedItems.retainAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = items[position]
        bindView(holder.itemView, data, position, data in selectedItems)
        holder.itemView.setOnClickListener {
            val wasSelected = data in selectedItems
            selectedItems.clear()
            if (!wasSelected) selectedItems.add(data)
            notifyDataSetChanged()
            onSelectChanged(selectedItems.toList())
        }
    }
}
