package com.renteto.feature.content.binder

/** A view (or a piece of state) that shows a bound bean and is told when it changes. */
fun interface UIHolder<in T> {
    fun update(bean: T)
}
