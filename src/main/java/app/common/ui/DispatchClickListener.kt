package app.common.ui

import android.view.View
import com.renteto.infra.image.NBImageView

/**
 * Click action listener for dispatched tasks
 */
class DispatchClickListener(val action: Int, val targetInstance: Any, val invokeInstance: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            // Action 0 forwards the image view's context into a DispatchFunction, which then opens
            // the media profile for action 0.
            0 -> (targetInstance as DispatchFunction).invoke((invokeInstance as NBImageView).context)
            // Its other kinds called members no class of the tree has (other versions'
            // lambdas); nothing builds them.
        }
    }
}
