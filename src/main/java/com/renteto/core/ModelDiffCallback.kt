/*
 * Lets DiffUtil compare list models by handing identity and content checks to each model's own
 * DiffItem methods.
 */
package com.renteto.core

import androidx.recyclerview.widget.DiffUtil

internal class ModelDiffCallback<MODEL: DiffItem<MODEL>> : DiffUtil.ItemCallback<MODEL>() {
    override fun areItemsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

}
