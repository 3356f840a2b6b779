/*
 * Presents a bottom sheet that lets the user report a profile with one of two choices, then
 * replaces itself with a confirmation sheet. The companion's show packs the ProfileInfo into the
 * arguments. The lifecycle runs in order: onCreate picks a style by night mode, onCreateDialog
 * keeps the BottomSheetDialog, onCreateView inflates and checks the layout, and onViewCreated
 * wires the two choice layouts, while onStart expands the sheet. Each choice sends a ReportUserApi
 * request with its own code, dismisses this sheet and shows ProfileReportSuccessBottomFragment on
 * the same parent manager.
 */
package com.renteto.feature.profile.v1

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.ui.binding.FrameTwoLinearBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.profile.ReportUserApi
import com.renteto.data.ProfileInfo
import com.renteto.infra.ui.ThemeManager

class ProfileReportBottomFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ProfileFeedbackBottomFragment"

        /**
         * This is the only place that sets the "profile_info" argument that onViewCreated reads
         * back, so creating the fragment any other way leaves it without that argument.
         */
        fun show(profileInfo: ProfileInfo, manager: FragmentManager) {
            ProfileReportBottomFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("profile_info", profileInfo)
                this.arguments = bundle
            }.show(manager, TAG)
        }
    }

    /**
     * Set in onCreateView; onViewCreated reaches the two choice layouts through it with safe
     * calls, so a null binding just leaves them without listeners.
     */
    private var bindingBottom: FrameTwoLinearBinding? = null
    /**
     * Assigned in onCreateDialog and read in setFullScreen; the dialog is built before onStart
     * runs, so the lateinit is set by the time it is used.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog; the two style
        // resources differ only by the night-mode flag read at creation time.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, 2132083247)
        } else {
            setStyle(STYLE_NORMAL, 2132083248)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and the
        // no-title feature is requested before any content is set on the dialog.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent. The checks below throw NullPointerException
        // naming the missing id if the layout lacks any of the five views, although only the two
        // side layouts go into the binding.
        val root = inflater.inflate(2131558743, null, false)
        val idFeedbackTime = R.id.feedback_time
        val textDesc = ViewBindings.findChildViewById<NBUIFontTextView>(root, idFeedbackTime)
        if (textDesc == null) {
            val resourceName = root.resources.getResourceName(idFeedbackTime)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val idFeedbackCancel = R.id.feedback_cancel
        val imageClose = ViewBindings.findChildViewById<ImageView>(root, idFeedbackCancel)
        if (imageClose == null) {
            val resourceName = root.resources.getResourceName(idFeedbackCancel)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val idFeedbackLeft = R.id.feedback_left_layout
        val leftLayout = ViewBindings.findChildViewById<LinearLayout>(root, idFeedbackLeft)
        if (leftLayout == null) {
            val resourceName = root.resources.getResourceName(idFeedbackLeft)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val idFeedbackRight = R.id.feedback_right_layout
        val rightLayout = ViewBindings.findChildViewById<LinearLayout>(root, idFeedbackRight)
        if (rightLayout == null) {
            val resourceName = root.resources.getResourceName(idFeedbackRight)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val idFeedbackTitle = R.id.feedback_title
        val textTitle = ViewBindings.findChildViewById<NBUIFontTextView>(root, idFeedbackTitle)
        if (textTitle == null) {
            val resourceName = root.resources.getResourceName(idFeedbackTitle)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // root must be a FrameLayout for this cast, and leftLayout and rightLayout are non-null
        // here because the checks above would have thrown otherwise.
        val binding = FrameTwoLinearBinding(
            root as FrameLayout,
            leftLayout,
            rightLayout
        )
        bindingBottom = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    private fun setFullScreen() {
        // Opens the sheet to full height instead of a peeked height, and since it runs on every
        // onStart it applies again when the fragment returns to the foreground.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as-cast is non-nullable, so opening the fragment without the argument that show sets
        // throws here.
        val profileInfo = arguments?.getSerializable("profile_info") as ProfileInfo
        // The codes are mapped crosswise: tapping the right layout sends code 1, and tapping the
        // left layout sends code 2.
        bindingBottom?.rightLayout?.setOnClickListener {
            submitReportOne(profileInfo, this, it)
        }
        bindingBottom?.leftLayout?.setOnClickListener {
            submitReportTwo(profileInfo, this, it)
        }
    }

    private fun submitReportOne(
        profileInfo: ProfileInfo,
        fragment: ProfileReportBottomFragment,
        view: View
    ) {
        // Nothing here checks the outcome of dispatch, so the confirmation sheet is shown right
        // after in the same call, on the parent manager read from this fragment after it
        // dismisses.
        ReportUserApi(null).setParams(profileInfo, 1).dispatch()
        fragment.dismiss()
        ProfileReportSuccessBottomFragment.show(fragment.parentFragmentManager)
    }

    private fun submitReportTwo(
        profileInfo: ProfileInfo,
        fragment: ProfileReportBottomFragment,
        view: View
    ) {
        // This runs the same sequence as submitReportOne and differs only in the code 2 passed to
        // setParams.
        ReportUserApi(null).setParams(profileInfo, 2).dispatch()
        fragment.dismiss()
        ProfileReportSuccessBottomFragment.show(fragment.parentFragmentManager)
    }

}
