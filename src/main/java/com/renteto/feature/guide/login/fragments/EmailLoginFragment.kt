/*
 * Shows the email login form backed by the activity-scoped LoginSignUpViewModel: typing goes to
 * the view model's password watcher, the observed password enables the action button, and clicks
 * start an email login or send a reset email.
 */
package com.renteto.feature.guide.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import app.ui.binding.LoginFormBinding

import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.nbui.arch.BaseArchFragment

class EmailLoginFragment : BaseArchFragment() {

    private lateinit var binding: LoginFormBinding
    private val viewModel by activityViewModels<LoginSignUpViewModel>()

    override fun inflateView(inflater: LayoutInflater): View {
        binding = LoginFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copies the lateinit property into a local so the listeners and observer below capture
        // this view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        viewModel.refreshLoginToken()

        binding.inputField.addTextChangedListener(viewModel.passwordWatcher)
        viewModel.password.observe(viewLifecycleOwner) {
            binding.actionButton.isEnabled = it != null
        }

        binding.actionButton.setOnClickListener {
            viewModel.emailLogin()
        }

        binding.messageText.setOnClickListener {
            binding.inputField.clearFocus()
            // Does nothing when no email is known, because the elvis return leaves the click
            // handler before anything is sent.
            viewModel.sendResetPasswordEmail(viewModel.email.value ?: return@setOnClickListener)
        }
    }
}
