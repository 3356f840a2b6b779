package com.renteto.nbui.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the fragments whose view is one view binding: each subclass inflates its binding in
 * inflateViewBinding, and reads its views through binding from onViewCreated on.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
        private set

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        binding = inflateViewBinding(inflater)
        return binding.root
    }

    abstract fun inflateViewBinding(inflater: LayoutInflater): VB
}
