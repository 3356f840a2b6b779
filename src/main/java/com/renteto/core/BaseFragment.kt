package com.renteto.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * A fragment that shows one layout; the lifecycle and coroutine scope of its view are at hand for
 * work that must end with the view.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    val viewLifecycle: Lifecycle
        get() = viewLifecycleOwner.lifecycle

    val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /** Closes the activity that shows this fragment. */
    fun finishActivity() {
        activity?.finish()
    }
}
