package com.renteto.feature.guide.login.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.renteto.R
import com.renteto.feature.guide.login.EmailLoginInSignUpRouter.State
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.dialogs.LoginSignUpFailureDialog
import com.renteto.feature.guide.login.fragments.EmailLoginFragment
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment
import com.renteto.feature.guide.login.fragments.EnterEmailFragment
import com.renteto.feature.guide.login.fragments.NonEmailLoginFragment
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.guide.login.fragments.VerifyEmailFragment
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * The login and sign-up screen: shows the step the router is at (login channels, email, password,
 * sign-up, verification, other platform), reports errors in the failure dialog and ends with
 * RESULT_OK once someone is logged in.
 */
class LoginSignUpActivity : AppOpenAdActivity() {

    private val viewModel: LoginSignUpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })

        viewModel.actionSrc.value = intent.getStringExtra(EXTRA_ACTION_SRC)
        viewModel.titleRes.value = intent.getIntExtra(EXTRA_TITLE_RES, -1)
        viewModel.title.value = intent.getStringExtra(EXTRA_TITLE)
        viewModel.featuredAccount.value = intent.getIntExtra(EXTRA_FEATURED_ACCOUNT, -1)
        val showType = intent.getSerializableExtra(EXTRA_SHOW_TYPE) as SelectLoginChannelFragment.ShowType?
            ?: SelectLoginChannelFragment.ShowType.FULL_SCREEN
        // Opened for an account whose email is not verified yet: start at the verification step.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_VERIFY_EMAIL, false)) {
            viewModel.router.emailNotVerified()
        }

        viewModel.router.state.observe(this) { state ->
            val fragment: Fragment? = when (state) {
                State.SELECT_LOGIN -> SelectLoginChannelFragment(showType)
                State.ENTER_EMAIL -> EnterEmailFragment()
                State.EMAIL_LOG_IN -> EmailLoginFragment()
                State.EMAIL_SIGN_UP -> EmailSignUpFragment()
                State.VERIFY_EMAIL -> VerifyEmailFragment()
                State.OTHER_LOG_IN -> NonEmailLoginFragment()
                State.LOGIN_SUCCESS, State.GUEST_LOGIN_SUCCESS -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    null
                }
                else -> null
            }
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()
            }
        }
        viewModel.loginSignUpError.observe(this) { error ->
            if (error != null) {
                startActivity(
                    Intent(this, LoginSignUpFailureDialog::class.java)
                        .putExtra(LoginSignUpFailureDialog.PARAM_ERROR, error.type)
                )
            }
        }
    }

    override fun onBackPressed() {
        if (viewModel.router.state.value == State.SELECT_LOGIN) {
            super.onBackPressed()
        } else {
            viewModel.router.goBackState()
        }
    }

    companion object {
        const val EXTRA_ACTION_SRC = "action_source"
        const val EXTRA_TITLE_RES = "title_res"
        const val EXTRA_TITLE = "title"
        const val EXTRA_FEATURED_ACCOUNT = "featured_account"
        const val EXTRA_SHOW_TYPE = "show_type"
        const val EXTRA_VERIFY_EMAIL = "verify_email"

        /** The login screen opened from [actionSrc], featuring the account type [featuredAccount]. */
        @JvmStatic
        @JvmOverloads
        fun buildIntent(
            context: Context,
            actionSrc: String?,
            featuredAccount: Int = -1,
            titleRes: Int = -1,
            title: String? = null,
            showType: SelectLoginChannelFragment.ShowType = SelectLoginChannelFragment.ShowType.FULL_SCREEN,
        ): Intent = Intent(context, LoginSignUpActivity::class.java)
            .putExtra(EXTRA_ACTION_SRC, actionSrc)
            .putExtra(EXTRA_FEATURED_ACCOUNT, featuredAccount)
            .putExtra(EXTRA_TITLE_RES, titleRes)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SHOW_TYPE, showType)
    }
}
