package com.renteto.feature.guide.v1

import android.view.View
import databinding.LoginErrorItemVHBinding

/**
 * The onboarding page shown when the guest login failed: retry runs the login again; dismiss hides
 * the page. With [show]'s hidePushPromptPage the push prompt that follows is skipped.
 */
class LoginErrorVH(
    private val binding: LoginErrorItemVHBinding,
    private val onRetry: () -> Unit,
) {
    var hidePushPromptPage = false
        private set

    init {
        binding.root.tag = this
        binding.loginErrorRetry.setOnClickListener(LoginErrorRetryClickListener())
        binding.loginErrorDismiss.setOnClickListener(LoginErrorDismissClickListener())
    }

    fun show(hidePushPromptPage: Boolean) {
        this.hidePushPromptPage = hidePushPromptPage
        binding.root.visibility = View.VISIBLE
    }

    companion object {
        private fun holderOf(view: View): LoginErrorVH? {
            var current: View? = view
            while (current != null) {
                val tag = current.tag
                if (tag is LoginErrorVH) return tag
                current = current.parent as? View
            }
            return null
        }

        @JvmStatic
        fun onRetryClicked(view: View) {
            holderOf(view)?.onRetry?.invoke()
        }

        @JvmStatic
        fun onDismissClicked(view: View) {
            holderOf(view)?.binding?.root?.visibility = View.GONE
        }
    }
}
