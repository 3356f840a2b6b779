/*
 * Image identified by its path. Both diff checks compare only the path, because data-class
 * equality here covers only that field.
 */
package com.renteto.data.video

import com.renteto.core.DiffItem
import java.io.Serializable

data class ImageInfo(val path: String): Serializable, DiffItem<ImageInfo> {
    override fun areItemsTheSame(newItem: ImageInfo): Boolean {
        return path == newItem.path
    }

    override fun areContentsTheSame(newItem: ImageInfo): Boolean {
        return this == newItem
    }
}
