/*
 * Shows a non-cancelable, fully expanded bottom sheet that asks for push permission, and records
 * the user's answer in the hosting HomeActivity's spanishExp2Step. The companion show() puts the
 * source page into the arguments, and onCreate reads it back for tracking. onCreateView builds the
 * binding that onViewCreated fills with the view holder's item view. The holder reports taps
 * through onOK and onSkip. OK stores step 3 and then requests push permission. A dismiss or cancel
 * stores step 4 unless step 3 is already set.
 */
package com.renteto.feature.push.permission

import app.ui.binding.FrameRelativeBinding
import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.push.trackevent.PushTrackHelper

class PushPermissionForSpanishBottomFragment : BottomSheetDialogFragment(), OnboardingPushPermissionForSpanishVH.Callback {
    private lateinit var dialog: BottomSheetDialog
    private var holder: OnboardingPushPermissionForSpanishVH? = null
    private var bindingBottom: FrameRelativeBinding? = null
    /**
     * Stays "unknown" when the arguments carry no "source" string.
     */
    private var sourcePage = "unknown"

    private fun setFullScreen() {
        // Uses the lateinit dialog, so it is only safe after onCreateDialog has run; onStart meets
        // that condition.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Logs the cancel action against the same source page that show() logged when the sheet
        // appeared.
        PushTrackHelper.logNotificationSoftPromptClick(sourcePage, "cancel")
        // Step 3 means the user accepted, so it is kept; any other step becomes 4.
        if (context is HomeActivity && (context as HomeActivity?)!!.spanishExp2Step != 3) {
            (context as HomeActivity?)!!.spanishExp2Step = 4
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = arguments?.getString("source")
        sourcePage = source ?: sourcePage

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        // Together with setCanceledOnTouchOutside(false), this stops back presses and outside taps
        // from closing the sheet, so only the content's callbacks close it.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a FrameLayout, or the cast on the binding line throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.frame_push_permission_2pop, null, false)
        // Fails fast with the resource name when the layout lacks the content row that the holder
        // is added to.
        val row = ViewBindings.findChildViewById<View>(view, R.id.frame_2pop_content_row) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_2pop_content_row)
            )
        bindingBottom = FrameRelativeBinding(view as FrameLayout, row)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (context is HomeActivity && (context as HomeActivity?)!!.spanishExp2Step != 3) {
            (context as HomeActivity?)!!.spanishExp2Step = 4
        }
    }

    override fun onOK() {
        // Step 3 is set before dismiss(), so the onDismiss that follows sees 3 and does not
        // overwrite it with 4.
        if (context is HomeActivity) {
            (context as HomeActivity?)!!.spanishExp2Step = 3
        }
        dismiss()
        // The permission request runs after the sheet is dismissed, and only when the host is a
        // HomeActivity.
        if (context is HomeActivity) {
            (context as HomeActivity?)!!.askPush()
        }
    }

    override fun onSkip() {
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingBottom?.let {
            val holderTag = OnboardingPushPermissionForSpanishVH.TAG_FOR_4_STEP
            // The holder is inflated against contentRow but added to it by hand on the next line.
            holder = holderTag.inflate(layoutInflater, it.contentRow)
            holder?.let { h ->
                it.contentRow.addView(h.itemView)
                // The callback is set before setData(), so any callback the data triggers reaches
                // this fragment.
                h.setCallback(this)
                h.setData()
            }
        }
    }

    companion object {
        const val TAG = "PushPermissionBottomFragment"

        fun show(sourcePage: String, manager: FragmentManager) {
            val fragment = PushPermissionForSpanishBottomFragment()
            val bundle = Bundle()
            bundle.putString("source", sourcePage)
            fragment.arguments = bundle
            // allowStateLoss lets the add go through even after the host's state has been saved,
            // at the cost of losing the sheet on restore.
            manager.commit(allowStateLoss = true) {
                add(fragment, TAG)
            }
            // Counts the prompt as shown at the moment it is requested, before the transaction has
            // run.
            PushTrackHelper.logNotificationSoftPromptClick(sourcePage)
            fragment.setCancelable(false)
        }
    }
}
