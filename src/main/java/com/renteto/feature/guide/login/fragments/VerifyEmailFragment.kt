/*
 * Runs an email verification screen: on view creation it asks the activity-scoped view model to
 * send a verification email, then watches a countdown and polls the verification status from a
 * background scheduler. While the countdown is positive, the subtitle shows the remaining count
 * and the button stays hidden. At zero, polling stops, the subtitle shows the address in bold, and
 * the button carries a tappable resend link. Tapping resend starts the send-and-poll cycle again,
 * replacing any running scheduler.
 */
package com.renteto.feature.guide.login.fragments

import com.renteto.R
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.TitleSubtitleBinding
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.renteto.android.compo.view.textview.NBUIFontButton
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.nbui.arch.BaseArchFragment
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class VerifyEmailFragment : BaseArchFragment() {

    /**
     * Scoped to the host activity, so the email, the countdown and the refresh logic outlive this
     * fragment and are shared with any fragment that asks the same activity for it.
     */
    private val viewModel: LoginSignUpViewModel by activityViewModels()

    /**
     * Current polling scheduler, null until the first check starts; each new check shuts the
     * previous one down before replacing it.
     */
    private var executor: ScheduledExecutorService? = null
    private lateinit var binding: TitleSubtitleBinding
    private lateinit var btn: NBUIFontButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The send comes first so the countdown and polling that follow refer to the email just
        // sent.
        viewModel.sendEmailVerification(view)
        checkEmailVerification()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polling so no status refresh runs after the fragment is gone.
        executor?.shutdownNow()
    }

    override fun inflateView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_verify_email, null, false)
        val imageId = R.id.close_button
        val image = ViewBindings.findChildViewById<ImageView>(view, imageId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(imageId)}")
        val btnId = R.id.btn
        btn = ViewBindings.findChildViewById<NBUIFontButton>(view, btnId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(btnId)}")
        val titleId = R.id.title_text
        val titleText = ViewBindings.findChildViewById<NBUIFontTextView>(view, titleId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(titleId)}")
        val subtitleId = R.id.subtitle_text
        val subtitleText = ViewBindings.findChildViewById<NBUIFontTextView>(view, subtitleId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(subtitleId)}")
        val closeYellowId = R.id.yellow_red_button
        val closeYellow = ViewBindings.findChildViewById<NBUIFontTextView>(view, closeYellowId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(closeYellowId)}")
        // 构造绑定对象
        binding = TitleSubtitleBinding(view as ConstraintLayout, titleText, subtitleText)
        return view
    }

    private fun checkEmailVerification() {
        // Countdown values are delivered only while the view's lifecycle is active.
        viewModel.verifyEmailTimeRemaining.observe(viewLifecycleOwner, this::onTimeRemainingChanged)

        val service = executor
        // Ensures at most one polling loop runs when a resend restarts the check.
        service?.shutdownNow()

        val newService = Executors.newSingleThreadScheduledExecutor()
        // The first check runs 5 seconds after scheduling, and each later one runs 2 seconds after
        // the previous check finishes, so checks come at about 5 s, 7 s and 9 s, plus each check's
        // run time.
        newService.scheduleWithFixedDelay(
            {
                refreshVerificationStatus()
            },
            5,
            2,
            TimeUnit.SECONDS
        )
        executor = newService
    }

    private fun refreshVerificationStatus() {
        // Called on the scheduler thread; the cast throws if the host activity is not an
        // AppOpenAdActivity.
        val activity = mActivity as AppOpenAdActivity
        // The view model decides when to call the callback, which ends polling.
        viewModel.refreshEmailVerificationStatus(activity) {
            executor?.shutdownNow()
        }
    }

    private fun onTimeRemainingChanged(counter: Int) {
        // Zero and negative counts are both treated as expired.
        if (counter <= 0) {
            setHaveSentStatusSpan()
            executor?.shutdownNow()
        } else {
            binding.subtitleText.apply {
                visibility = View.VISIBLE
                text = getString(R.string.verify_email_message, counter)
            }
            btn.visibility = View.GONE
        }
    }

    private fun setHaveSentStatusSpan() {
        // With no stored email, this returns before any view changes, so the screen keeps its
        // previous state.
        val email = viewModel.email.value ?: return
        btn.visibility = View.VISIBLE
        val sentBefore = getString(R.string.verify_email_sent_status_message, email)
        val noVerify = getString(R.string.verify_email_sent_no_verification)
        val spannableOpenApp = SpannableString(sentBefore)
        val indexEmail = sentBefore.indexOf(email)
        val endEmail = indexEmail + email.length
        spannableOpenApp.setSpan(
            StyleSpan(Typeface.BOLD),
            indexEmail,
            endEmail,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.subtitleText.text = spannableOpenApp
        // Without this movement method, the ClickableSpan in the button text would not receive
        // taps.
        btn.movementMethod = LinkMovementMethod.getInstance()

        val spannableNoVerify = SpannableString(noVerify)
        val resend = getString(R.string.verify_email_resend)
        // The resend label must appear inside the no-verification message; its index sets where
        // both the color span and the click span start.
        val indexResend = noVerify.indexOf(resend)
        spannableNoVerify.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.newsfeed_tool_bar_logo)
            ),
            indexResend,
            indexResend + resend.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableNoVerify.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Resending also restarts the check, which re-subscribes to the countdown and
                    // replaces the polling scheduler.
                    viewModel.sendEmailVerification(widget)
                    checkEmailVerification()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link keeps the same color as the foreground span and has no underline.
                    ds.color = ContextCompat.getColor(requireContext(), R.color.newsfeed_tool_bar_logo)
                    ds.isUnderlineText = false
                }
            },
            indexResend,
            indexResend + resend.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        btn.text = spannableNoVerify
    }
}
