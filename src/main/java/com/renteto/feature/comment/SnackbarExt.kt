/*
 * Shows a long-duration Material Snackbar over the activity's content view, with a rounded dark
 * background, white text, an optional action in mixed case and an optional anchor view. The
 * View.OnClickListener overload first reads a remote-config flag and returns without showing
 * anything when it is off. Otherwise it wraps the listener in a lambda and delegates to the lambda
 * overload, which builds and shows the snackbar. Margins are set only after show(), in a runnable
 * posted to the snackbar's view.
 */
@file:JvmName("SnackbarExt")

package com.renteto.feature.comment

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import flags.AdFeatureFlag
import com.google.android.material.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import config.RemoteConfig

@JvmOverloads
fun Activity.showStyledSnack(
    msg: String,
    actionText: String? = null,
    onAction: View.OnClickListener? = null,
    anchor: View? = null
) {
    // Only shown while the new comment share UI is enabled
    val flag = AdFeatureFlag.ENABLE_COMMENT_SHARE_NEW_UI
    if (!RemoteConfig.instance.isEnabled(flag.key, flag.defaultValue)) return
    // When the action fires, the listener receives the content view, not the action button. A null
    // onAction still becomes a lambda that does nothing.
    showStyledSnack(msg, actionText, { onAction?.onClick(findViewById(android.R.id.content)) }, anchor)
}

/**
 * Converts dp to pixels with the system density, truncating the result. For example, 12 at density
 * 2.75 gives 33.
 */
private fun getDp(value: Int): Int {
    return (value * Resources.getSystem().displayMetrics.density).toInt()
}

fun Activity.showStyledSnack(
    msg: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    anchor: View? = null
) {
    // Falls back to the window's decor view, and returns silently if neither view is available.
    val parent = findViewById<View>(android.R.id.content) ?: window?.decorView ?: return

    val snack = Snackbar.make(parent, msg, Snackbar.LENGTH_LONG)

    if (anchor != null) {
        snack.setAnchorView(anchor)
    }

    val shapeModel = ShapeAppearanceModel.Builder()
        .setAllCornerSizes(getDp(12).toFloat())
        .build()

    val background = MaterialShapeDrawable(shapeModel).apply {
        setTint(0xFF424242.toInt())
        setShadowRadius(getDp(6))
    }

    val hPadding = getDp(8)
    val vPadding = getDp(6)

    val view = snack.getView()

    view.setPadding(hPadding, vPadding, hPadding, vPadding)
    view.background = background

    val textView = view.findViewById<TextView>(R.id.snackbar_text)
    textView?.apply {
        maxLines = 3
        setTextSize(15f)
        setTextColor(Color.WHITE)
    }

    if (actionText != null) {
        snack.setAction(actionText) { onAction?.invoke() }
        // The cast requires the snackbar view's first child to be a SnackbarContentLayout.
        val snackLayout = (view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        snackLayout.actionView.setTextColor(0xFF89B4FF.toInt())
        val actionButton = view.findViewById<TextView>(R.id.snackbar_action)
        actionButton?.apply {
            isAllCaps = false
            setTextSize(15f)
        }
    }

    snack.show()
    // Posting defers the margin change to a later message-loop pass, after show() has run.
    view.post {
        applyMargins(snack)
    }
}

private fun applyMargins(snackBar: Snackbar) {
    val view = snackBar.getView()
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    val m = getDp(26)
    // Sets 26dp side margins and a 48dp bottom margin. Reassigning layoutParams makes the new
    // margins take effect.
    layoutParams.setMargins(m, 0, m, getDp(48))
    view.layoutParams = layoutParams
}
