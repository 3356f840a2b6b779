/*
 * Shows a sign-in header and opens the login flow when its content area is tapped. inflateView
 * inflates the header layout and checks, in a fixed order, that each required child view exists.
 * It then stores a binding of the root, divider and content layout. onViewCreated relies on that
 * binding, so it must run after inflateView. If any child is missing, inflation fails with an
 * exception naming the first missing id.
 */
package com.renteto.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Group
import app.source.SourcePage
import app.ui.binding.LinearSeparatorBinding
import app.ui.util.VastElement
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.nbui.arch.BaseArchFragment

class LoginHeaderFragment : BaseArchFragment() {

    /**
     * Set only by inflateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: LinearSeparatorBinding

    /**
     * Starts the login screen tagged with the login-header source page; the remaining arguments
     * are fixed values.
     */
    private fun loginWithoutContext() {
        val intent = IntentBuilder.buildNewLogin(
            -1,
            -1,
            null,
            SourcePage.ME_LOGIN_HEADER.sourceValue,
            false
        )
        startActivity(intent)
    }

    override fun inflateView(inflater: LayoutInflater): View {
        // Inflated with no parent and not attached, so whoever receives the returned view attaches
        // it.
        val rootView = inflater.inflate(
            R.layout.me_fragment_sign_in_header_old_style,
            null,
            false
        )
        // Id of the view checked last, reported when it is missing
        var id = R.id.divider
        val divider = VastElement.findViewInTree(id, rootView)
        // Each lookup runs only if the previous view was found, so id ends on the first missing
        // one. Only divider and contentLayout go into the binding; the other views are only
        // checked for presence.
        if (divider != null) {
            id = R.id.iconAvatar
            val iconAvatar = VastElement.findViewInTree(id, rootView) as Group?
            if (iconAvatar != null) {
                id = R.id.iconArrow
                val iconArrow = VastElement.findViewInTree(id, rootView) as Group?
                if (iconArrow != null) {
                    id = R.id.contentLayout
                    val contentLayout = VastElement.findViewInTree(id, rootView) as RelativeLayout?
                    if (contentLayout != null) {
                        id = R.id.loginHeader
                        val loginHeader = VastElement.findViewInTree(id, rootView) as NBUIFontTextView?
                        if (loginHeader != null) {
                            id = R.id.loginHeaderAvatar
                            val loginHeaderAvatar = VastElement.findViewInTree(id, rootView) as ImageView?
                            if (loginHeaderAvatar != null) {
                                id = R.id.loginHeaderMsg
                                val loginHeaderMsg = VastElement.findViewInTree(id, rootView) as NBUIFontTextView?
                                if (loginHeaderMsg != null) {
                                    id = R.id.loginHeaderTitle
                                    val loginHeaderTitle = VastElement.findViewInTree(id, rootView) as NBUIFontTextView?
                                    if (loginHeaderTitle != null) {
                                        // The root view must itself be a LinearLayout, or this
                                        // cast throws.
                                        binding = LinearSeparatorBinding(rootView as LinearLayout, divider, contentLayout)
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message points at the
        // exact view.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is usable here because inflateView has already assigned it.
        binding.contentLayout.setOnClickListener {
            loginWithoutContext()
        }
    }
}
