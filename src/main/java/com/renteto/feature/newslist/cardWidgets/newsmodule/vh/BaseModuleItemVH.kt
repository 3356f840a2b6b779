/*
 * Base for module item holders: keeps a nullable click listener and makes subclasses bind a News
 * item given its position and list size.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import android.view.View
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import feed.adapter.BaseViewHolder

abstract class BaseModuleItemVH(
    itemView: View,
    val itemClickListener: OnModuleItemClickListener?
) : BaseViewHolder(itemView) {
    abstract fun bind(item: News?, position: Int, size: Int)
}
