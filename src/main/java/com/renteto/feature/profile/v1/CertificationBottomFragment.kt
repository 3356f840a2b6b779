/*
 * Shows a certification badge's details in a bottom sheet. The companion's show puts the badge
 * into the fragment arguments, onCreate picks a night or light sheet theme, onCreateDialog keeps
 * the BottomSheetDialog, and onCreateView builds the view binding by hand. onViewCreated then
 * reads the badge back and fills the text, icon and optional disclaimer, and onStart expands the
 * sheet. The dialog field and the binding are state set by the earlier callbacks and read by the
 * later ones.
 */
package com.renteto.feature.profile.v1

import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.ui.binding.FrameImageTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import com.renteto.R
import app.config2.LocaleManager

class CertificationBottomFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog; onStart reads it through setFullScreen, which works only because the
     * dialog exists before onStart runs.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Null until onCreateView finishes building it; the null-checked lets in onViewCreated rely on
     * that.
     */
    private var bindingBottom: FrameImageTextBinding? = null

    /**
     * Forces the sheet fully open rather than leaving it in the collapsed state.
     */
    private fun setFullScreen() {
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, so the theme is chosen here
        // from the app-wide night mode.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme_Light)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        this.dialog = dialog
        // Removing the title has to happen before any content is set on the dialog window.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so container plays no part in the root's layout params.
        val view = inflater.inflate(R.layout.frame_image_text, null, false)
        // i tracks the id being checked, so a failed lookup names that view; e.g. a missing
        // name_text leaves i at R.id.name_text and the message ends with its resource name.
        var i = R.id.avatar_image
        val avatarImage = ViewBindings.findChildViewById<NBImageView>(view, R.id.avatar_image)
        if (avatarImage != null) {
            i = R.id.icon_image
            // The icon view has to exist for construction to go on, but the binding receives only
            // the other four views.
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image)
            if (iconImage != null) {
                i = R.id.name_text
                val nameText = ViewBindings.findChildViewById<NBUIFontTextView>(view, R.id.name_text)
                if (nameText != null) {
                    i = R.id.content_text
                    val contentText = ViewBindings.findChildViewById<NBUIFontTextView>(view, R.id.content_text)
                    if (contentText != null) {
                        i = R.id.time_text
                        val timeText = ViewBindings.findChildViewById<NBUIFontTextView>(view, R.id.time_text)
                        if (timeText != null) {
                            // The layout's root must be a FrameLayout, or this cast throws.
                            val frameImageTextBinding = FrameImageTextBinding(
                                (view as FrameLayout),
                                avatarImage,
                                nameText,
                                contentText,
                                timeText
                            )
                            this.bindingBottom = frameImageTextBinding
                            return view
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the expanded state is applied each
        // time the sheet starts.
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the badge argument put in by show; if it is absent, the cast of null to the
        // non-null type throws.
        val badge = arguments?.getSerializable("badge") as CertificatedBadge

        this.bindingBottom?.let {
            it.timeText.text = badge.text
        }
        // Uses the same night-mode check as onCreate to choose between the dark and light icon
        // URLs.
        val url = if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            badge.darkIcon
        } else {
            badge.lightIcon
        }
        this.bindingBottom?.let {
            it.avatarImage.loadImage(20, url)
        }
        this.bindingBottom?.let {
            // A Spanish locale gets esDescription; every other locale falls back to description.
            val text = if (LocaleManager.getInstance().isSpanish()) {
                badge.esDescription
            } else {
                badge.description
            }
            it.nameText.text = text
        }
        // A blank disclaimer, whether empty or only whitespace, leaves contentText as the layout
        // defines it; otherwise the view is made visible and filled.
        if (!badge.disclaimer.isBlank()) {
            this.bindingBottom?.let {
                it.contentText.visibility = View.VISIBLE
            }
            this.bindingBottom?.let {
                it.contentText.text = badge.disclaimer
            }
        }
    }

    companion object {
        const val TAG = "CertificationBottomFragment"

        /**
         * Passing the badge through arguments lets it survive fragment re-creation, which a
         * constructor parameter would not; TAG identifies the sheet in the FragmentManager.
         */
        fun show(badge: CertificatedBadge, manager: FragmentManager) {
            val bottom = CertificationBottomFragment()
            val bundle = Bundle()
            bundle.putSerializable("badge", badge)
            bottom.arguments = bundle
            bottom.show(manager, TAG)
        }
    }
}
