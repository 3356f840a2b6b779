package com.renteto.nbui.arch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the view-binding fragments: each subclass inflates its binding in inflateView, and the
 * host activity is kept in mActivity from attach on.
 */
abstract class BaseArchFragment : Fragment() {
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflateView(inflater)
    }

    abstract fun inflateView(inflater: LayoutInflater): View
}
