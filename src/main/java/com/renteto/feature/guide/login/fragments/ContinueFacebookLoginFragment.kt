/*
 * Fragment that inflates one of two layouts based on useCorneredType. Tapping that layout's
 * container starts Facebook login through the activity-shared view model, which gets the host
 * activity as its argument.
 */
package com.renteto.feature.guide.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ConstraintFrameBinding2
import app.ui.binding.FrameLinearBinding

class ContinueFacebookLoginFragment(
    val useCorneredType: Boolean = false
) : BaseArchFragment() {

    /**
     * Shared with other fragments in the same host activity.
     */
    private val viewModel: LoginSignUpViewModel by activityViewModels()
    private var binding: ConstraintFrameBinding2? = null
    /**
     * Only one binding is non-null, depending on useCorneredType.
     */
    private var bindingNew: FrameLinearBinding? = null

    override fun inflateView(inflater: LayoutInflater): View {
        return if(useCorneredType) {
            bindingNew = FrameLinearBinding.inflate(inflater).apply { bindingNew = this}
            bindingNew!!.root
        }else {
            binding = ConstraintFrameBinding2.inflate(inflater).apply { binding = this }
            binding!!.root
        }

    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Uses whichever binding inflateView created.
        val button = binding?.frameContainer ?: bindingNew?.linearContainer
        // mActivity is cast to AppOpenAdActivity, so hosting this fragment in any other
        // activity throws on click.
        button?.setOnClickListener { viewModel.facebookLogin(mActivity as AppOpenAdActivity) }
    }
}
