package com.renteto.core

/** A page that reloads its content, e.g. when its tab is selected again. */
interface Refreshable {
    fun refresh()
}
