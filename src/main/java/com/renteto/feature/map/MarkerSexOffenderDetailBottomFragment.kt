/*
 * Shows a bottom-sheet dialog with the details of the sex-offender point held by one
 * ScatteredPoint. The companion show() puts the dismiss listener, the point and the full-screen
 * flag on a new instance before showing it, so the later lifecycle callbacks can read them.
 * onCreateDialog builds the BottomSheetDialog and may expand and lock it, and onCreateView binds
 * the layout's required views into bindingBottom. onViewCreated then wires the close taps and
 * hands the detail section to MarkerSexOffenderDetailVH. The listener given to show() runs after
 * the fragment's own dismiss handling.
 */
package com.renteto.feature.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import app.ui.binding.LinearHeaderBinding
import app.ui.binding.ScrollViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import androidx.viewbinding.ViewBindings
class MarkerSexOffenderDetailBottomFragment : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateDialog, so setFullScreen must not run before that point.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var bindingBottom: LinearHeaderBinding
    /**
     * Set only through show(); when it is null, dismissal notifies no one.
     */
    private var onDissmissListener: DialogInterface.OnDismissListener? = null
    var scatteredPoint: ScatteredPoint? = null
    /**
     * Read in onCreateDialog, so it only has an effect if it is set before the dialog is built,
     * which show() does.
     */
    var showFull = false

    /**
     * Expanded and non-draggable together means the user cannot swipe the sheet down to collapse
     * it; it can then be closed only through the tap handlers set in onViewCreated.
     */
    private fun setFullScreen() {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when onCreateDialog builds the
        // dialog from it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The window feature is requested here, before the fragment's view is attached as content,
        // because window features must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (showFull) setFullScreen()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_sex_offender_detail, null, false)
        // Look up the required child views; the first missing one is reported by its resource name
        var missingId = R.id.content_layout
        val contentLayout = ViewBindings.findChildViewById<View>(inflate, R.id.content_layout) as RelativeLayout?
        if (contentLayout != null) {
            // For example, if content_layout and icon_view_2 are found but title_text_2 is not,
            // missingId already holds title_text_2 and the thrown message names that view.
            missingId = R.id.icon_view_2
            val iconView = ViewBindings.findChildViewById<View>(inflate, R.id.icon_view_2) as AppCompatImageView?
            if (iconView != null) {
                missingId = R.id.title_text_2
                val titleText = ViewBindings.findChildViewById<View>(inflate, R.id.title_text_2) as NBUIFontTextView?
                if (titleText != null) {
                    missingId = R.id.detail_root
                    val detailRoot = ViewBindings.findChildViewById<View>(inflate, R.id.detail_root)
                    if (detailRoot != null) {
                        // The root is cast to LinearLayout, so a layout whose root is any other
                        // type fails here with a ClassCastException. detailRoot is wrapped as the
                        // ScrollViewBinding that onViewCreated passes on as footerBinding.
                        bindingBottom = LinearHeaderBinding(
                            inflate as LinearLayout,
                            contentLayout,
                            iconView,
                            titleText,
                            ScrollViewBinding.bind(detailRoot)
                        )
                        return bindingBottom.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is called after super, so the caller is notified once the fragment's own dismissal
        // has run.
        onDissmissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingBottom.iconView.setOnClickListener(this::onCloseClick)

        // If scatteredPoint or its sexOffenderPoint is null, the detail section stays exactly as
        // it was inflated, with nothing bound.
        scatteredPoint?.sexOffenderPoint?.run {
            MarkerSexOffenderDetailVH(bindingBottom.footerBinding).onBind(requireContext(), this)
        }

        // A tap on the root closes the sheet. The empty listeners on the title and content make
        // those views clickable, so taps inside the card are consumed there and do not reach the
        // root's dismiss.
        bindingBottom.root.setOnClickListener { dismiss() }
        bindingBottom.titleText.setOnClickListener {}
        bindingBottom.contentLayout.setOnClickListener {}
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    companion object {
        const val TAG = "MarkerSexOffenderDetailBottomFragment"
        /**
         * The fields are set inside apply before show(), so they exist by the time onCreateDialog
         * and onViewCreated run. TAG names the fragment transaction.
         */
        fun show(manager: FragmentManager, scatteredPoint: ScatteredPoint, showFull: Boolean, onDismissListener: DialogInterface.OnDismissListener) {
            MarkerSexOffenderDetailBottomFragment().apply {
                this.onDissmissListener = onDismissListener
                this.scatteredPoint = scatteredPoint
                this.showFull = showFull
                show(manager, TAG)
            }
        }
    }
}
