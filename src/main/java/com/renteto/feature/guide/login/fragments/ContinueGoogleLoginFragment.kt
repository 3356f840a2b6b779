package com.renteto.feature.guide.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import app.ui.binding.ConstraintFrameHolder
import app.ui.binding.ContainerLinearBinding

import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.nbui.arch.BaseArchFragment

/**
 * Entry that starts the Google login; [useCorneredType] selects the alternative layout.
 */
class ContinueGoogleLoginFragment(val useCorneredType: Boolean = false): BaseArchFragment() {

    /**
     * Stays null when useCorneredType is true; bindingNew is then the inflated one.
     */
    private var binding: ConstraintFrameHolder? = null
    private var bindingNew: ContainerLinearBinding? = null
    /**
     * Shared with the host activity, so sibling login fragments see the same state.
     */
    private val viewModel by activityViewModels<LoginSignUpViewModel>()

    /**
     * Inflates exactly one of the two layouts, so one binding field is always left null.
     */
    override fun inflateView(inflater: LayoutInflater): View {
        if (useCorneredType) {
            bindingNew = ContainerLinearBinding.inflate(inflater)
            return bindingNew!!.root
        } else {
            binding = ConstraintFrameHolder.inflate(inflater)
            return binding!!.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only one of the two bindings is inflated, depending on useCorneredType
        ((binding?.frameContainer ?: bindingNew?.contentLayout))?.setOnClickListener {
            // The cast assumes the host activity is a AppOpenAdActivity and throws otherwise.
            viewModel.googleLoginWithCredential(activity as AppOpenAdActivity, false)
        }
    }
}
