/*
 * Plain header view holder with no binding or state of its own.
 */
package com.renteto.feature.content.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ComposeHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView)
