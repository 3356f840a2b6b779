package com.renteto.core

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a BaseFragment2 list: it binds one model and knows the fragment that shows it. It
 * observes the lifecycle of the fragment's view, so a row can stop its work with the view.
 */
abstract class BaseViewHolder<MODEL>(view: View) : RecyclerView.ViewHolder(view), DefaultLifecycleObserver {

    lateinit var fragment: BaseFragment2<*, *>

    private var boundModel: MODEL? = null

    /** The model bound last; rows that keep it call super.bind. */
    @Suppress("UNCHECKED_CAST")
    val model: MODEL
        get() = boundModel as MODEL

    open fun bind(model: MODEL) {
        boundModel = model
    }

    open fun inject(fragment: BaseFragment2<*, *>) {
        this.fragment = fragment
    }
}
