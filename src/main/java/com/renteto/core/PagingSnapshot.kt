package com.renteto.core

/**
 * The items a paged list has loaded so far and the last page's keys, with a flag for each kind of
 * local edit made since the last load, so the next load hands the edited list back instead of
 * asking for new data.
 */
class PagingSnapshot<MODEL, PAGE : BasePage<MODEL>> {
    val items: MutableList<MODEL> = ArrayList()
    var page: PAGE? = null
    var inserted = false
    var removed = false
    var updated = false
    var replaced = false
    var cleared = false
}
