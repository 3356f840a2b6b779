package app.common.ui

import android.view.View
import com.renteto.android.compo.view.textview.NBUIFontTextView

/**
 * Click action listener for dispatched tasks
 */
class ActionClickListener(val action: Int, val targetInstance: Any, val invokeInstance: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            // Action 0 forwards the text view's context into a DispatchFunction, the same pattern
            // as DispatchClickListener action 0.
            0 -> (targetInstance as DispatchFunction).invoke((invokeInstance as NBUIFontTextView).context)
            // Its other kinds called members no class of the tree has (other versions'
            // lambdas); nothing builds them.
        }
    }
}
