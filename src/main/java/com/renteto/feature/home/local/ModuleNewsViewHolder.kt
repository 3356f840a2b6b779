/*
 * A bare holder that only wraps its item view and binds nothing.
 */
package com.renteto.feature.home.local

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ModuleNewsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
