/*
 * Shows a centered confirmation popup for deleting a post. Confirming dismisses it and then runs
 * onCLickDelete; cancelling only dismisses.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.renteto.android.compo.dialog.xpopup.core.CenterPopupView

/**
 * The view has only this two-argument constructor, so the lint check for the standard view
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class ShortPostDeletePopupView(
    context: Context,
    val onCLickDelete: () -> Unit
) : CenterPopupView(context) {

    public override fun getImplLayoutId(): Int = R.layout.ud_popup_delete_short_post

    public override fun initPopupContent() {
        super.initPopupContent()
        // The popup dismisses before the callback runs, so the delete request starts after the
        // popup has closed.
        findViewById<View>(R.id.btn_delete).setOnClickListener {
            dismiss()
            onCLickDelete()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
