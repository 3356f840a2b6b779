package com.renteto.feature.home.tab.inbox.message

import android.view.View

/** Click on one item of a list; [data] is the item the clicked view shows. */
fun interface onItemClickListener<T> {
    fun onClick(v: View, data: T?)

    /** The item's details were expanded ([isExpand]) or folded with its view-more control. */
    fun onClickViewMore(view: View?, data: T?, isExpand: Boolean) {}
}
