/*
 * Fragment that inflates one of two layouts based on useCorneredType and wires that layout's
 * button to continueEmailLogin on the activity-shared view model. With hideEmailLogin set, the
 * button starts hidden behind an expand control.
 */
package com.renteto.feature.guide.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ConstraintFrameBinding
import app.ui.binding.FrameLinearImageBinding

class ContinueEmailLoginFragment(
    val useCorneredType: Boolean = false,
    val hideEmailLogin: Boolean = false,
) : BaseArchFragment() {

    /**
     * Scoped to the host activity, so sibling fragments there act on the same instance.
     */
    private val viewModel: LoginSignUpViewModel by activityViewModels()
    private var binding: ConstraintFrameBinding? = null
    /**
     * Only one of the two bindings is set, chosen in inflateView; the other stays null.
     */
    private var bindingNew: FrameLinearImageBinding? = null

    override fun inflateView(inflater: LayoutInflater): View {
        return if(useCorneredType) {
            bindingNew = FrameLinearImageBinding.inflate(inflater).apply { bindingNew = this }
            bindingNew!!.root
        }else {
            binding = ConstraintFrameBinding.inflate(inflater).apply { binding = this}
            binding!!.root
        }

    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the view from whichever binding was inflated.
        val button = binding?.progress ?: bindingNew?.cardContent
        button?.setOnClickListener { viewModel.continueEmailLogin() }

        if (hideEmailLogin) {
            // This comes only from bindingNew, so it is null unless useCorneredType is true.
            val expand = bindingNew?.playButtonIcon
            expand?.visibility = View.VISIBLE
            button?.visibility = View.GONE
            // One tap hides the expand control and reveals the button, and nothing hides the
            // button again afterwards.
            expand?.setOnClickListener {
                it.visibility = View.GONE
                button?.run {
                    visibility = View.VISIBLE
                }
            }
        }

    }
}
