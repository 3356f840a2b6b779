/*
 * Builds a bottom-sheet menu of profile actions: subscription handling, sharing, block or unblock,
 * and report. Each row's visibility, label and click handler are set once in onViewCreated from
 * the current value of the activity-scoped profile view model, so later changes to that data do
 * not redraw the rows. Each click starts its action and dismisses the sheet. Blocking goes through
 * callBlockApi, which sends the request, changes the cached profile's blocked flag and logs an
 * event. The theme must be chosen in onCreate and the dialog stored in onCreateDialog, because
 * onStart and the click handlers depend on both.
 */
package com.renteto.feature.profile.v1

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.profile.BlockUserApi
import com.renteto.data.ShareData
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.unsubscribe.PaidUnsubscribeBottomSheetDialogFragment
import com.renteto.infra.ui.ThemeManager
import events.EventLogger
import app.ui.binding.FrameLinearBinding2
import app.util.JsonUtils
import org.json.JSONObject

class ProfileFeedbackBottomFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ProfileFeedbackBottomFragment"

        /**
         * Puts isSelf into the arguments under "is_self". onViewCreated reads that key only to
         * decide whether the block row is shown.
         */
        fun show(isSelf: Boolean, manager: FragmentManager) {
            val fragment = ProfileFeedbackBottomFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_self", isSelf)
            fragment.arguments = bundle
            fragment.show(manager, TAG)
        }
    }

    /**
     * Both view models are scoped to the host activity, so this sheet reads the profile data the
     * activity has already loaded and does not load any itself.
     */
    private val viewModel: UnifiedProfileViewModel by activityViewModels()
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    /**
     * Set in onCreateDialog. setFullScreen relies on it, which works because the framework creates
     * the dialog before onStart runs.
     */
    private lateinit var dialog: BottomSheetDialog
    private var _binding: FrameLinearBinding2? = null
    private val bindingBottom get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, so that the
        // dialog uses the night or light theme.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, R.style.ProfileFeedbackBottomStyle)
        } else {
            setStyle(STYLE_NORMAL, R.style.ProfileFeedbackBottomStyle_White)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrameLinearBinding2.inflate(inflater)
        return _binding!!.root
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    private fun setFullScreen() {
        // Opens the sheet fully expanded instead of at its peek height, and does so again each
        // time the fragment starts.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is null when no arguments were supplied. Only a value of true hides the block
        // row, so null acts the same as false.
        val isSelf = if (arguments != null) arguments?.getBoolean("is_self") else null
        bindingBottom?.apply {
            fourthLayout?.apply {
                val result = viewModel?.liveUnifiedProfileResult?.value
                val subscriptionStatus = result?.mediaSubInfo?.subscriptionStatus
                // FREE unsubscribes directly, PAID opens a separate management sheet, and a null
                // status or any other status hides the row.
                when (subscriptionStatus) {
                    SubscriptionStatus.FREE -> {
                        visibility = View.VISIBLE
                        bindingBottom?.secondText?.text = "Unsubscribe"
                        bindingBottom?.iconImage?.setImageResource(R.drawable.icon_profile_report)
                        setOnClickListener {
                            // The click uses the result read when the view was created, not
                            // whatever value is current at click time.
                            subscriptionViewModel.freeUnsubscribe(result!!.profile!!.mediaId)
                            dismiss()
                        }
                    }
                    SubscriptionStatus.PAID -> {
                        visibility = View.VISIBLE
                        bindingBottom?.secondText?.text = "Subscription management"
                        bindingBottom?.iconImage?.setImageResource(R.drawable.subscription_manage)
                        setOnClickListener {
                            // The paid-subscription sheet is shown before this sheet is dismissed.
                            PaidUnsubscribeBottomSheetDialogFragment.newInstance().show(
                                requireFragmentManager(),
                                "PaidUnsubscribeBottomSheetDialogFragment"
                            )
                            dismiss()
                        }
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            }
        }
        bindingBottom?.run {
            thirdLayout?.apply {
                val shareUrl = viewModel?.liveUnifiedProfileResult?.value?.shareUrl
                // The row is hidden when the share URL is null, empty or whitespace only.
                if (shareUrl.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The URL is read again at click time. If it is now null or empty, no
                        // share intent is started, but the sheet is still dismissed.
                        var urlToShare = viewModel?.liveUnifiedProfileResult?.value?.shareUrl
                        urlToShare = if (urlToShare.isNullOrEmpty()) null else urlToShare
                        urlToShare?.let {
                            val data = ShareData()
                            val profile = viewModel.liveProfile.value
                            // The title and the content are both made from profile_share_title,
                            // formatted with the profile name.
                            data.title = getString(R.string.profile_share_title, profile?.name)
                            data.content = getString(R.string.profile_share_title, viewModel.liveProfile.value?.name)
                            data.url = it
                            data.image = viewModel.liveProfile.value?.icon
                            data.source = "media account"
                            val intent = IntentBuilder.buildShare(data, "media account")
                            startActivity(intent)
                        }
                        dismiss()
                    }
                }
            }
        }
        bindingBottom?.run {
            firstLayout?.apply {
                // Block/unblock is not offered on the user's own profile or on publishers
                if (isSelf == true || "publisher" == viewModel.liveUnifiedProfileResult.value?.userType) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Only a blocked value of exactly 1 counts as blocked. A value of 0, any other
                    // number, or a missing profileInfo shows the Block label.
                    val isBlocked = viewModel.liveUnifiedProfileResult.value?.profileInfo?.blocked == 1
                    if (isBlocked) {
                        bindingBottom?.firstText?.text = getString(R.string.bottom_sheet_unblock)
                    } else {
                        bindingBottom?.firstText?.text = getString(R.string.bottom_sheet_block)
                    }
                    // These ids are captured now and passed to callBlockApi when the row is
                    // clicked.
                    val profileId = viewModel?.liveUnifiedProfileResult?.value?.profileId
                    val mediaId = viewModel?.liveUnifiedProfileResult?.value?.profile?.mediaId
                    setOnClickListener {
                        // Unblocking happens at once. Blocking first asks for confirmation in an
                        // alert dialog.
                        if (isBlocked) {
                            callBlockApi(profileId, mediaId, false)
                        } else {
                            AlertDialog.Builder(this@ProfileFeedbackBottomFragment.context, R.style.Theme_App_AlertDialog)
                                .setCancelable(true)
                                .setTitle(R.string.block_profile_confirm_title)
                                .setMessage(R.string.block_profile_confirm_msg)
                                .setPositiveButton(R.string.profile_block, DialogInterface.OnClickListener { _, _ ->
                                    callBlockApi(profileId, mediaId, true)
                                })
                                .setNegativeButton(R.string.btn_cancel, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.cancel()
                                })
                                .setOnCancelListener(DialogInterface.OnCancelListener { _ ->
                                    EventLogger.lastDocId
                                    // This listener runs when the dialog is cancelled: by the
                                    // negative button, which calls cancel(), or, because the
                                    // dialog is cancelable, by back or a tap outside. It logs the
                                    // block event with cancel set to true.
                                    val eventData = JSONObject()
                                    JsonUtils.putStringIfNotEmpty(eventData, "profileId", profileId)
                                    JsonUtils.putBoolean(eventData, "cancel", true)
                                    EventLogger.trackEvent("Block User from Profile", eventData, false, false)
                                }).show()
                        }
                        // The sheet is dismissed right after the alert is shown. The alert's
                        // callbacks still use the ids captured above.
                        dismiss()
                    }
                }
            }
        }
        bindingBottom?.run {
            secondLayout?.apply {
                val userType = viewModel.liveUnifiedProfileResult.value?.userType
                if ("publisher" == userType) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The sheet is dismissed first, and the report sheet is then shown through
                        // the parent fragment manager. Nothing is shown if profileInfo is null.
                        dismiss()
                        val profileInfo = viewModel.liveUnifiedProfileResult.value?.profileInfo
                        if (profileInfo != null) {
                            ProfileReportBottomFragment.show(profileInfo, parentFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when profileId is null. The request is dispatched, and then the cached flag is
     * changed straight away (1 for block, 0 for unblock) without waiting for the request's
     * outcome. The flag is written onto the object in place and not through setValue, so LiveData
     * observers are not notified. The next time this sheet opens it reads the new flag and shows
     * the opposite label.
     */
    private fun callBlockApi(profileId: String?, mediaId: String?, block: Boolean) {
        if (profileId != null) {
            BlockUserApi(null).setParams(profileId, mediaId, block).dispatch()
            viewModel.liveUnifiedProfileResult.value?.profileInfo?.blocked = if (block) 1 else 0
            if (block) {
                EventLogger.lastDocId
                val params2 = JSONObject()
                JsonUtils.putStringIfNotEmpty(params2, "profileId", profileId)
                // cancel set to false marks a confirmed block. This separates it from the
                // cancelled-dialog event, which is logged under the same event name.
                JsonUtils.putBoolean(params2, "cancel", false)
                EventLogger.trackEvent("Block User from Profile", params2, false, false)
                SnackbarHelper.show(R.string.profile_block_snack_bar)
            } else {
                EventLogger.lastDocId
                val params2 = JSONObject()
                JsonUtils.putStringIfNotEmpty(params2, "profileId", profileId)
                // The unblock event is logged under its own name and has no cancel field, because
                // unblocking is never confirmed.
                EventLogger.trackEvent("Unblock User from Profile", params2, false, false)
                SnackbarHelper.show(R.string.profile_unblock_snack_bar)
            }
        }
    }
}
