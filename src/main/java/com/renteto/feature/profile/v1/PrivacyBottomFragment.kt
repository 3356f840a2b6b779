/*
 * Bottom sheet that lets the user pick one of two reaction-privacy options and save the choice.
 * onCreateView builds a FrameIconBinding. onViewCreated seeds a local isAll from
 * viewModel.liveReactionResult and wires the two option rows to redraw the icons through
 * updateIcon. Tapping labelText sends ReactionPrivacyApi, writes the choice back to the
 * activity-scoped view model and dismisses. onCreateDialog must store dialog before onStart's
 * setFullScreen reads it, and onCreateView must set bindingBottom before onViewCreated uses it.
 */
package com.renteto.feature.profile.v1

import androidx.core.content.ContextCompat
import app.ui.binding.FrameIconBinding
import android.app.Dialog
import android.content.res.ColorStateList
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
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.profile.ReactionPrivacyApi
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.infra.ui.ThemeManager

class PrivacyBottomFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the value re-posted on confirm reaches the profile screen's
     * observers of the same view model.
     */
    private val viewModel: UnifiedProfileViewModel by activityViewModels()

    /**
     * Assigned in onCreateDialog and read later in onStart through setFullScreen.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var bindingBottom: FrameIconBinding

    companion object {

        const val TAG = "PrivacyBottomFragment"

        /**
         * Each call adds a fresh instance under TAG.
         */
        fun show(manager: FragmentManager) {
            val fragment = PrivacyBottomFragment()
            fragment.show(manager, TAG)
        }
    }

    private fun setFullScreen() {
        dialog.apply {
            // Forcing STATE_EXPANDED in onStart opens the sheet fully instead of at its peek
            // height.
            val behavior = behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * isAll true marks firstIcon (the topLayout row) with the yes icon and interactive tint and
     * secondIcon with the no icon and tertiary tint; false swaps the two.
     */
    private fun updateIcon(isAll: Boolean) {
        val highestImageView = bindingBottom.secondIcon
        val lowestImageView = bindingBottom.firstIcon
        if (isAll) {
            lowestImageView.setImageResource(R.drawable.ic_option_yes)
            lowestImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_interactive
                )
            )
            highestImageView.setImageResource(R.drawable.ic_option_no)
            highestImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_tertiary
                )
            )
        } else {
            lowestImageView.setImageResource(R.drawable.ic_option_no)
            lowestImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_tertiary
                )
            )
            highestImageView.setImageResource(R.drawable.ic_option_yes)
            highestImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_interactive
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it is chosen here from the
        // application's night-mode state.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, R.style.ModalBottomSheetDialog)
        } else {
            setStyle(STYLE_NORMAL, R.style.ModalBottomSheetDialogBB)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog provides the container.
        val view = inflater.inflate(R.layout.bottom_option_icon_layout, null, false)
        val topLayout = view.findViewById<LinearLayout>(R.id.topLayout)
        val topIconView = view.findViewById<ImageView>(R.id.topIconView)
        val firstIcon = view.findViewById<AppCompatImageView>(R.id.firstIcon)
        val secondIcon = view.findViewById<AppCompatImageView>(R.id.secondIcon)
        val bottomLayout = view.findViewById<LinearLayout>(R.id.bottomLayout)
        val labelText = view.findViewById<NBUIFontTextView>(R.id.labelText)
        val firstTV = view.findViewById<NBUIFontTextView>(R.id.firstTV)
        val secondTV = view.findViewById<NBUIFontTextView>(R.id.secondTV)
        // Every view of the layout is required; report the first one that is missing
        val missingId = when {
            topLayout == null -> R.id.topLayout
            topIconView == null -> R.id.topIconView
            firstIcon == null -> R.id.firstIcon
            secondIcon == null -> R.id.secondIcon
            bottomLayout == null -> R.id.bottomLayout
            labelText == null -> R.id.labelText
            firstTV == null -> R.id.firstTV
            secondTV == null -> R.id.secondTV
            else -> 0
        }
        if (missingId != 0) {
            // getResourceName yields the package:type/name form, so the message names the missing
            // view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root is cast to FrameLayout, which throws if the layout's root is of another type.
        // topIconView, firstTV and secondTV are checked above but not passed into the binding.
        this.bindingBottom = FrameIconBinding(
            view as FrameLayout,
            topLayout,
            firstIcon,
            secondIcon,
            bottomLayout,
            labelText
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null value or a null isAll counts as false.
        updateIcon(viewModel.liveReactionResult.value?.isAll == true)

        // Holds the pending choice only; nothing is saved until labelText is tapped, so closing
        // the sheet another way keeps the old setting.
        var isAll = viewModel.liveReactionResult.value?.isAll == true
        bindingBottom.apply {
            topLayout.setOnClickListener {
                isAll = true
                updateIcon(isAll)
            }

            bottomLayout.setOnClickListener {
                isAll = false
                updateIcon(isAll)
            }

            labelText.setOnClickListener {
                val resultData = viewModel.liveReactionResult.value
                // Mutates the current result object in place; if the value is null, nothing
                // changes locally, but the request below is still sent with isAll.
                resultData?.isAll = isAll
                ReactionPrivacyApi(null).reactionPrivacy(isAll).dispatch()
                // Setting the same object again notifies observers even though the reference is
                // unchanged.
                viewModel.liveReactionResult.setValue(viewModel.liveReactionResult.value)
                dismiss()
            }
        }
    }
}
