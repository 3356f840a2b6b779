/*
 * Shows the email held by the shared view model and offers only the sign-in route that matches the
 * account type the view model reports, plus a cancel button. The observer on emailAccountType
 * checks the first entry. "facebook" reveals group1 and wires button1, "google" reveals group2 and
 * wires button2, and anything else, including null, wires neither. Each login click first starts
 * the view model's login with the host activity, then sends two tracking events tagged with the
 * same fixed source page.
 */
package com.renteto.feature.guide.login.fragments

import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.nbui.arch.BaseArchFragment
import events.EventLogger
import app.source.SourcePage
import app.ui.binding.ButtonGroupBinding

// Google/Facebook
internal class NonEmailLoginFragment : BaseArchFragment() {

    private val viewModel: LoginSignUpViewModel by activityViewModels()

    private lateinit var binding: ButtonGroupBinding

    private fun onCancelClick(view: View) {
        viewModel.cancelNonEmailLogin()
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ButtonGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.email.value?.let { binding.text.text = it }

        viewModel.emailAccountType.observe(viewLifecycleOwner) {
            // Only the first entry decides. For example, a value starting with "google" shows only
            // group2, whatever follows.
            when (it?.get(0)) {
                "facebook" -> {
                    binding.group1.visibility = View.VISIBLE
                    binding.button1.setOnClickListener(::onFacebookLoginClick)
                }
                "google" -> {
                    binding.group2.visibility = View.VISIBLE
                    binding.button2.setOnClickListener(::onGoogleLoginClick)
                }
            }
        }
        // Cancel is wired outside the observer, so it is available before any account type
        // arrives.
        binding.button3.setOnClickListener(::onCancelClick)
    }

    private fun onGoogleLoginClick(view: View) {
        // The host activity must be a AppOpenAdActivity, or this cast throws.
        viewModel.googleLoginWithCredential(mActivity as AppOpenAdActivity, false)
        // Both events are sent once the login call returns, and they use the page's fixed source
        // value.
        EventLogger.logMeSettingsPage("GGlogin", actionSrc.sourceValue)
        ObFlowTrackHelper.trackLoginButton("Google", actionSrc.sourceValue)
    }

    private fun onFacebookLoginClick(view: View) {
        // This has the same host requirement as the Google path: an activity that is not an
        // AppOpenAdActivity makes this cast throw.
        viewModel.facebookLogin(mActivity as AppOpenAdActivity)
        EventLogger.logMeSettingsPage("FBlogin", actionSrc.sourceValue)
        ObFlowTrackHelper.trackLoginButton("Facebook", actionSrc.sourceValue)
    }

    companion object {
        /**
         * Held in the companion, so every instance and every event from this page reports the same
         * source.
         */
        val actionSrc: SourcePage = SourcePage.NON_EMAIL_LOGIN_PAGE
    }
}
