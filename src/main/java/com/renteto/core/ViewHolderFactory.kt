package com.renteto.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a list row's layout into its parent's context, not attached. */
object ViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
