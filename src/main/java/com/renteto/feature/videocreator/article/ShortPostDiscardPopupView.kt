/*
 * Shows a centered confirm dialog for discarding a post. The discard button dismisses it and then
 * notifies the listener, while cancel only dismisses.
 */
package com.renteto.feature.videocreator.article

import com.renteto.feature.videocreator.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.renteto.android.compo.dialog.xpopup.core.CenterPopupView

/**
 * The constructor takes a listener instead of the standard view constructors, so this view is
 * created in code and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ShortPostDiscardPopupView(
    context: Context,
    val listener: DiscardPopupClickListener?
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.short_post_discard_overlay_layout
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The dialog closes before the callback runs; with a null listener, discard behaves like
        // cancel.
        findViewById<View>(R.id.discardBtn).setOnClickListener { view ->
            dismiss()
            listener?.onClickDiscard()
        }
        findViewById<View>(R.id.cancelBtn).setOnClickListener { view -> dismiss() }
    }
}
