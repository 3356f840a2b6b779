package com.renteto.core

/**
 * One loaded page of a paged list: its items and the keys of the pages before and after it (null
 * at either end).
 */
open class BasePage<MODEL> {
    val items: MutableList<MODEL> = ArrayList()
    var prevKey: Int? = null
    var nextKey: Int? = null
}
