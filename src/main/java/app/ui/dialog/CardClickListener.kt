package app.ui.dialog

import android.content.DialogInterface
import android.view.View

/**
 * One click listener that picks its handler by an action code. Each code expects fixed types for
 * target and argument, and a mismatch throws ClassCastException on click.
 */
class CardClickListener(
    private val action: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // CustomAlertDialog builds the only kind (0); the other kinds were lambdas of screens that
        // set their own listeners.
        val builder = target as CustomAlertDialog.Builder
        val dialog = argument as CustomAlertDialog
        // Throws if positiveListener is null. CustomAlertDialog.Builder.create only
        // attaches this listener when one is set.
        builder.positiveListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
    }
}
