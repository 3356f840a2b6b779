/*
 * Bottom-sheet dialog that asks the user to turn on notifications and logs each choice through
 * PushTrackHelper. The companion's show adds it as non-cancelable, with the source page in its
 * arguments. onCreate copies that source into sourcePage, which the fragment's tracking calls
 * carry. onCreateDialog keeps the BottomSheetDialog so that onStart can force it expanded.
 * onViewCreated picks texts and layout from a remote A/B flag and a feature flag, and wires the
 * title to dismiss and the subtitle to open system settings.
 */
package com.renteto.feature.push.permission

import databinding.DialogNotifyPermissionBinding
import config.RemoteConfig
import flags.AdFeatureFlag
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.image.NBImageView
import com.particlenews.dalnelin.R

/**
 * @Description: 自定义通知弹框
 */
class PushPermissionBottomFragment : BottomSheetDialogFragment() {
    /**
     * Stays "unknown" when no source argument was passed.
     */
    private var sourcePage = "unknown"
    private var bindingBottom: DialogNotifyPermissionBinding? = null
     /**
      * Assigned in onCreateDialog, which runs before onStart reads it in setFullScreen.
      */
     private lateinit var dialog: BottomSheetDialog

    init {
        // At construction the arguments are not set yet, because show assigns them after the
        // constructor, so the real value comes from onCreate.
        sourcePage = arguments?.getString("source") ?: sourcePage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourcePage = arguments?.getString("source") ?: sourcePage
        setStyle(DialogFragment.STYLE_NORMAL, 2132083248)

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogNotifyPermissionBinding.inflate(inflater)
        // Kept nullable, so the later ?. calls do nothing if the view was never inflated.
        bindingBottom = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The A/B flag swaps the title and action texts; the soft-prompt branch below can still
        // replace the footer and subtitle.
        if (RemoteConfig.isAbEnabled("android_new_tip")) {
            bindingBottom?.titleText?.text = getString(2132018925)
            bindingBottom?.actionText?.text = getString(2132018837)
        }

        // With the flag on, the tip layout is shown and the action text hidden; otherwise it is
        // the reverse.
        if (AdFeatureFlag.PUSH_PERMISSION_SOFT_PROMPT_UI.isEnabled()) {
            tryToShowNotificationPermissionTip(bindingBottom?.contentLayout)
        } else {
            bindingBottom?.contentLayout?.visibility = View.GONE
            bindingBottom?.actionText?.visibility = View.VISIBLE
        }
        // Tapping the title closes the sheet and logs it as "later".
        bindingBottom?.titleText?.setOnClickListener {
            dismiss()
            PushTrackHelper.logNotificationSoftPromptClick(sourcePage, "later")
        }
        // Tapping the subtitle opens system settings and logs it as "setting".
        bindingBottom?.subtitleText?.setOnClickListener {
            showSystemNotificationSettings()
            PushTrackHelper.logNotificationSoftPromptClick(sourcePage, "setting")
        }
    }

    private fun setFullScreen() {
        // Expands the sheet so all of it shows without dragging.
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel reaches here; the dismiss() calls on the later and setting paths do not
        // log "cancel".
        PushTrackHelper.logNotificationSoftPromptClick(sourcePage, "cancel")
    }

    private fun tryToShowNotificationPermissionTip(notificationTip: View?) {
        // If the layout is missing, every text and visibility is left as inflated.
        if (notificationTip == null) {
            return
        }
        bindingBottom?.actionText?.visibility = View.GONE
        bindingBottom?.footerText?.text = getString(2132018361)
        bindingBottom?.subtitleText?.text = getString(2132019538)
        notificationTip.visibility = View.VISIBLE

        // Both cards share the child ids title, description and icon; the first card keeps only
        // its title, the second fills all three.
        val card1 = notificationTip.findViewById<CardView>(R.id.card_1)
        with(card1.findViewById<TextView>(R.id.title)) {
            setText(2132018952)
        }
        with(card1.findViewById<TextView>(R.id.description)) {
            visibility = View.GONE
        }
        card1.findViewById<View>(R.id.icon).visibility = View.GONE

        val card2 = notificationTip.findViewById<CardView>(R.id.card_2)
        with(card2.findViewById<TextView>(R.id.title)) {
            setText(2132018951)
        }
        with(card2.findViewById<TextView>(R.id.description)) {
            setText(2132018954)
        }
        val icon = card2.findViewById<NBImageView>(R.id.icon)
        icon.setImageResource(2131232534)
    }

    private fun showSystemNotificationSettings() {
        // With no activity, settings are skipped but the sheet is still dismissed.
        activity?.let {
            NotificationSettings.launchSystemNotificationSettings(it, null)
        }
        dismiss()
    }


    companion object {
        const val TAG = "PushPermissionBottomFragment"
        fun show(sourcePage: String, manager: FragmentManager) {
            val bottomSheetDialog = PushPermissionBottomFragment()
            // Back press and outside taps won't close it, so the title and subtitle taps are the
            // ways out.
            bottomSheetDialog.isCancelable = false
            bottomSheetDialog.arguments = Bundle().apply {
                putString("source", sourcePage)
            }
            manager.beginTransaction()
                .add(bottomSheetDialog, TAG)
                .commitAllowingStateLoss()
            // Logged with only the source and no click action, which marks the prompt as shown.
            PushTrackHelper.logNotificationSoftPromptClick(sourcePage)

        }
    }


}
