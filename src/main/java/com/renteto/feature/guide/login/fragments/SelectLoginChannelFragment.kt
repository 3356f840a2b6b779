/*
 * Shows a login-channel picker in one of three layouts chosen by the constructor's ShowType: a
 * bottom sheet, a full-screen page, or a full-screen page with settings icons. inflateView
 * inflates exactly one binding, and onViewCreated then uses null-safe calls so only that layout's
 * views are touched. Observers on the activity-scoped LoginSignUpViewModel set the title, the
 * guest button and which account codes appear. displayAccount swaps child login fragments into the
 * featured and icons containers. The description gets formatted terms links, and the bottom layout
 * finishes the activity when tapped outside its sheet.
 */
package com.renteto.feature.guide.login.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import app.flags.AdAvailability
import app.config2.LocaleManager
import app.source.SourcePage
import app.text.TextFormatter
import app.ui.binding.LayoutFrameListBinding
import app.ui.binding.LayoutScrollButtonBinding
import app.ui.binding.LayoutScrollImageBinding
import com.renteto.R
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.settings.SettingsActivity
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.nbui.arch.BaseArchFragment

class SelectLoginChannelFragment(
    val type: ShowType = ShowType.FULL_SCREEN
) : BaseArchFragment() {

    enum class ShowType {
        FULL_SCREEN,
        FULL_SCREEN_SETTING,
        BOTTOM
    }

    /**
     * After inflateView only the binding matching type is non-null, and the other two stay null
     * for the fragment's life.
     */
    private var bindingBottom: LayoutFrameListBinding? = null
    private var bindingNew: LayoutScrollButtonBinding? = null
    private var bindingSetting: LayoutScrollImageBinding? = null

    private val viewModel: LoginSignUpViewModel by activityViewModels()

    /**
     * Replaces every child fragment in container idRes with one login fragment per code in data,
     * in list order, within a single transaction. Codes other than 9, 10 and 13 are skipped, so an
     * empty or unknown list just clears the container.
     */
    private fun displayAccount(idRes: Int, data: List<Int>) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // Removing first keeps repeated featuredAccount emissions from stacking duplicate buttons
        // in the same container.
        childFragmentManager.fragments.filter { f -> f.id == idRes }.forEach { f -> transaction.remove(f) }

        data.forEach {
            val fragment = when (it) {
                // The second argument is true only outside the featured container, because
                // shouldHideEmail returns true for every type.
                13 -> ContinueEmailLoginFragment(
                    true,
                    idRes != R.id.featured_container && shouldHideEmail()
                )
                9 -> ContinueFacebookLoginFragment(true)
                10 -> ContinueGoogleLoginFragment(true)
                else -> return@forEach
            }
            transaction.add(idRes, fragment, null)
        }

        transaction.commit()
    }

    private fun shouldHideEmail(): Boolean {
        return when (type) {
            ShowType.FULL_SCREEN -> true
            ShowType.BOTTOM -> true
            ShowType.FULL_SCREEN_SETTING -> true
        }
    }

    override fun inflateView(
        inflater: LayoutInflater,
    ): View {
        // BOTTOM and FULL_SCREEN_SETTING return early, and FULL_SCREEN falls through to the
        // scroll-button layout.
        if (type == ShowType.BOTTOM) {
            bindingBottom = LayoutFrameListBinding.inflate(inflater)
            return bindingBottom!!.rootLayout
        }
        if (type == ShowType.FULL_SCREEN_SETTING) {
            bindingSetting = LayoutScrollImageBinding.inflate(inflater)
            return bindingSetting!!.root
        }

        bindingNew = LayoutScrollButtonBinding.inflate(inflater)
        return bindingNew!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ids of zero or below are ignored. Under FULL_SCREEN_SETTING neither title binding
        // exists, so neither title observer changes anything.
        viewModel.titleRes.observe(viewLifecycleOwner) {
            if (it != null && it > 0) {
                val titleText = if (type == ShowType.BOTTOM) {
                    bindingBottom?.titleText
                } else {
                    bindingNew?.titleText
                }
                titleText?.setText(it)
            }
        }

        viewModel.title.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                val titleText = if (type == ShowType.BOTTOM) {
                    bindingBottom?.titleText
                } else {
                    bindingNew?.titleText
                }
                titleText?.text = it
            }
        }

        // Example: featured 10 on a full-screen layout puts the Google fragment in the featured
        // container and [9, 13] in the icons container. The bottom layout has no featured slot and
        // always lists all three codes. A null or negative value hides contentLayout and also
        // lists all three.
        viewModel.featuredAccount.observe(viewLifecycleOwner) {
            val contentLayout = bindingNew?.contentLayout ?: bindingSetting?.contentLayout
            if (it != null && it >= 0) {
                contentLayout?.visibility = View.VISIBLE

                if (bindingBottom != null) {
                    displayAccount(R.id.icons_container, accounts)
                } else {
                    displayAccount(R.id.featured_container, listOf(it))
                    val otherAccounts = accounts.filter { e -> e != it }
                    displayAccount(R.id.icons_container, otherAccounts)
                }
            } else {
                contentLayout?.visibility = View.GONE
                displayAccount(R.id.icons_container, accounts)
            }
        }

        bindingSetting?.leftIcon?.setOnClickListener {
            activity?.finish()
        }
        bindingSetting?.rightIcon?.setOnClickListener {
            val intent = Intent(mActivity, SettingsActivity::class.java)
            activity?.startActivity(intent)
        }

        viewModel.actionSrc.observe(viewLifecycleOwner) {
            if (it == SourcePage.WELCOME_PAGE.sourceValue) {
                // On the welcome page the guest button is hidden but keeps its space when ads are
                // available or the day-0 guest-mode check passes, unless the second-push check is
                // true.
                bindingNew?.actionButton?.isInvisible =
                    (AdAvailability.isAvailable() || OnboardingUtils.isNonPreloadUserForExpNoGuestModeBeyondDay0())
                        && !OnboardingUtils.isNonPreloadUserAndForOBPushSecondTime()
                bindingNew?.iconView?.visibility = View.GONE
            } else {
                // Any other source removes the guest button and shows the close icon instead.
                bindingNew?.actionButton?.visibility = View.GONE
                bindingNew?.iconView?.visibility = View.VISIBLE
            }
        }
        bindingNew?.iconView?.setOnClickListener {
            activity?.finish()
        }
        bindingNew?.actionButton?.setOnClickListener {
            // The host activity must be an AppOpenAdActivity, or this cast throws.
            viewModel.guestLogin(mActivity as AppOpenAdActivity)
        }

        val desText = if (bindingNew != null) {
            bindingNew?.descriptionText
        } else {
            bindingBottom?.subtitleText ?: bindingSetting?.textView
        }
        // LinkMovementMethod lets the terms and privacy spans respond to taps.
        desText?.movementMethod = LinkMovementMethod.getInstance()
        desText?.let {
            // context!! throws if the fragment is not attached.
            val context = this.context!!
            val signUpBy = context.getString(R.string.global_sign_up_by)
            val tos = context.getString(R.string.global_term_of_use)
            val pp = context.getString(R.string.global_privacy_policy)
            val colorSecondary = ContextCompat.getColor(context, R.color.bg_keywords)
            // With a supported locale, two strings loaded by numeric id take the first two text
            // slots. Otherwise the generic sign-up and terms strings are used. The privacy string
            // and keyword colour are used in both cases.
            it.text = if (LocaleManager.getInstance().isSupportedLocale) {
                TextFormatter.format(
                    colorSecondary,
                    context.getString(2132019591),
                    context.getString(2132019584),
                    pp,
                )
            } else {
                TextFormatter.format(
                    colorSecondary,
                    signUpBy,
                    tos,
                    pp,
                )
            }
        }

        if (type == ShowType.BOTTOM) {
            // The bottom sheet still formats its subtitle but hides it without freeing its space.
            desText?.isInvisible = true
        }

        bindingBottom?.contentLayout?.visibility = View.VISIBLE
        // Finishes the activity with no enter animation and a fade-out exit.
        val dismiss = View.OnClickListener {
            activity?.finish()
            activity?.overridePendingTransition(0, R.anim.nb_fade_out)
        }
        // Swallow clicks on the sheet itself so they don't reach the dismissing root
        bindingBottom?.frameContainer?.setOnClickListener { }
        bindingBottom?.actionIcon?.visibility = View.VISIBLE
        bindingBottom?.actionIcon?.setOnClickListener(dismiss)
        // Taps on the root outside the sheet, and on the action icon, both dismiss. Every
        // bottom-binding call here does nothing for the other two layouts.
        bindingBottom?.rootLayout?.setOnClickListener(dismiss)
    }

    /**
     * List order sets the order in which icons are added to the icons container. Featured handling
     * filters this list, so a featured code outside it adds nothing extra.
     */
    companion object {
        // Facebook, Google, email
        private val accounts = listOf(
            9,
            10,
            13,
        )
    }

}
