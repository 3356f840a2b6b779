/*
 * Shows a plain confirmation bottom sheet after a profile report, opened by
 * ProfileReportBottomFragment. It takes no arguments; show only creates and displays it. The
 * lifecycle matches the report sheet: onCreate picks a style by night mode, onCreateDialog keeps
 * the BottomSheetDialog, onCreateView inflates and checks the layout, and onStart expands the
 * sheet. No listeners are attached to any of its views.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import app.ui.binding.FrameContainerBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.infra.ui.ThemeManager

/**
 * desc   : 作者举报成功底部浮窗
 */
class ProfileReportSuccessBottomFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ProfileFeedbackBottomFragment"

        /**
         * Called right after the report sheet dismisses itself, using that sheet's parent fragment
         * manager.
         */
        fun show(manager: FragmentManager) {
            ProfileReportSuccessBottomFragment().show(manager, TAG)
        }
    }

    /**
     * Holds the binding built in onCreateView, which wraps only the root FrameLayout.
     */
    private var bindingBottom: FrameContainerBinding? = null
    /**
     * Set in onCreateDialog, which runs before onStart reads it through setFullScreen.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before onCreateDialog, and the chosen style depends only on night
        // mode at creation time.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, 2132083247)
        } else {
            setStyle(STYLE_NORMAL, 2132083248)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each of the five lookups below throws NullPointerException with the resource name if the
        // inflated layout lacks that id, so a mismatched layout fails here instead of later.
        val root = inflater.inflate(2131558744, null, false)
        val idFeedbackOk = R.id.feedback_ok
        val imageOk = ViewBindings.findChildViewById<AppCompatImageView>(root, idFeedbackOk)
        if (imageOk == null) {
            val resourceName = root.resources.getResourceName(idFeedbackOk)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val idFeedbackLayout = R.id.feedback_layout
        val layout = ViewBindings.findChildViewById<LinearLayout>(root, idFeedbackLayout)
        if (layout == null) {
            val resourceName = root.resources.getResourceName(idFeedbackLayout)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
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
        val idFeedbackTitle = R.id.feedback_title
        val textTitle = ViewBindings.findChildViewById<NBUIFontTextView>(root, idFeedbackTitle)
        if (textTitle == null) {
            val resourceName = root.resources.getResourceName(idFeedbackTitle)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The cast requires the layout's root to be a FrameLayout, and none of the checked child
        // views are kept in the binding.
        val binding = FrameContainerBinding(
            root as FrameLayout
        )
        bindingBottom = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Expanding on every onStart keeps the sheet fully open when the fragment comes back to
        // the foreground.
        setFullScreen()
    }

    private fun setFullScreen() {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
