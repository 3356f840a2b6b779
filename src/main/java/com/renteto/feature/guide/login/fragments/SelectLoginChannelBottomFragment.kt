/*
 * A bottom-sheet dialog that lists login options (Facebook, Google and email child fragments) and
 * rebuilds that list each time the activity-scoped LoginSignUpViewModel's featuredAccount emits.
 * onCreateDialog stores the dialog that onStart later expands to full height. The observer is
 * attached in onViewCreated, so the children go into the inflated layout's container. Any
 * dismissal finishes the host activity unless dismissButNotFinishActivity cleared the flag first.
 */
package com.renteto.feature.guide.login.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.ui.binding.LayoutFrameListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment.ShowType
import com.renteto.R

/**
 * type only feeds shouldHideEmail, which decides whether the email option is hidden.
 */
class SelectLoginChannelBottomFragment(val type: ShowType = ShowType.FULL_SCREEN) : BottomSheetDialogFragment() {

    private val viewModel: LoginSignUpViewModel by activityViewModels()

    private var bindingBottom: LayoutFrameListBinding? = null

    /**
     * Assigned in onCreateDialog; setFullScreen in onStart depends on it already being set.
     */
    private lateinit var dialog: BottomSheetDialog

    companion object {

        const val TAG = "SelectLoginChannelBottomFragment"

        // Facebook, Google, Email
        private val ACCOUNTS = listOf(
            9,
            10,
            13,
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingBottom = LayoutFrameListBinding.inflate(inflater)

        return bindingBottom!!.rootLayout
    }
    /**
     * Runs as one transaction that first removes existing children in containerId, then adds one
     * fragment per ACCOUNTS code in list order (9, 10, 13 gives Facebook, Google, then email).
     * With sign_in_container_2 and type FULL_SCREEN, hideEmailLogin is true, because the container
     * differs from the literal id and shouldHideEmail() is true.
     */
    private fun displayAccount(containerId:Int) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // Without this removal, each new emission would stack another set of login fragments.
            childFragmentManager.fragments.filter { f -> f.id == containerId }.forEach { f -> remove(f) }
            ACCOUNTS.forEach {
                val account = when (it) {
                    // 2131362985 is a container resource id other than the one used in observeStatus
                    13 -> ContinueEmailLoginFragment(useCorneredType = true, hideEmailLogin = !(containerId == 2131362985) && shouldHideEmail())
                    9 -> ContinueFacebookLoginFragment(useCorneredType = true)
                    10 -> ContinueGoogleLoginFragment(useCorneredType = true)
                    else -> {
                        // Codes with no matching fragment add nothing.
                        null
                    }
                }

                account?.let { f ->
                    add(
                        containerId,
                        f,
                        null
                    )
                }
            }
        }.commit()
    }

    private fun setFullScreen() {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    /**
     * Defaults to true, so a swipe, back press or outside tap also finishes the activity.
     */
    private var shouldFinishActivity = true

    /**
     * Dismisses without finishing the host activity.
     */
    fun dismissButNotFinishActivity() {
        shouldFinishActivity = false
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super<BottomSheetDialogFragment>.onDismiss(dialog)
        // Checked after the superclass dismissal so the activity closes only once the sheet is
        // gone.
        if (shouldFinishActivity) {
            activity?.finish()
        }
    }

    private fun observeStatus() {
        viewModel.featuredAccount.observe(viewLifecycleOwner) {
            // Each emission replaces the login fragments in the container with a fresh set.
            displayAccount(R.id.sign_in_container_2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStatus()
        bindingBottom?.run {
            // View binding marks views nullable when some layout variants lack them, so a missing
            // view is skipped.
            subtitleText?.visibility = View.INVISIBLE
            contentLayout?.visibility = View.VISIBLE
            imageView?.visibility =  View.VISIBLE
        }
    }

    /**
     * Only FULL_SCREEN and BOTTOM hide the email option; any other ShowType shows it.
     */
    private fun shouldHideEmail() = type == ShowType.FULL_SCREEN || type == ShowType.BOTTOM

}
