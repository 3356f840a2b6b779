package com.renteto.core

/**
 * A list model that tells DiffUtil itself whether another model is the same item and whether its
 * content changed (see ModelDiffCallback).
 */
interface DiffItem<T> {
    fun areItemsTheSame(newItem: T): Boolean

    fun areContentsTheSame(newItem: T): Boolean
}
