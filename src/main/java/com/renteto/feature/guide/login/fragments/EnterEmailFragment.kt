/*
 * Collects an email address and passes it to a view model shared with the host activity for
 * lookup, with two social login fragments hosted below the form. Each edit goes through the view
 * model's emailValidator, and the result comes back through the email LiveData to switch the
 * action button on or off. A click then reads the field itself and calls lookUpEmail.
 */
package com.renteto.feature.guide.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renteto.R
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ConstraintInputBinding

internal class EnterEmailFragment : BaseArchFragment() {

    private val viewModel: LoginSignUpViewModel by activityViewModels()

    private lateinit var binding: ConstraintInputBinding

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ConstraintInputBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the validator is attached on the next line, so putting back a stored
        // mInputEmail does not pass through emailValidator.
        viewModel.mInputEmail?.let { binding.inputField.setText(it) }
        binding.inputField.addTextChangedListener(viewModel.emailValidator)
        // The button is enabled only while email holds a non-null value. Tying the observer to
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.email.observe(viewLifecycleOwner) { binding.actionButton.isEnabled = it != null }
        binding.actionButton.setOnClickListener {
            // The raw field text is sent, not the email LiveData value. Empty or whitespace-only
            // text does nothing.
            binding.inputField.text?.toString()?.let {
                if (it.isNotBlank()) {
                    viewModel.lookUpEmail(it)
                }
            }
        }

        // Both social login fragments go into the same container, Facebook first, then Google.
        // They are added only once; afterwards the child fragment manager keeps and restores them.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragment_container, ContinueFacebookLoginFragment())
                .add(R.id.fragment_container, ContinueGoogleLoginFragment())
                .commit()
        }
    }
}
