/*
 * Focus listener that keeps an NBUITextInput's status in step with focus: ACTIVE when focused and
 * ENABLE when not, unless an error is showing.
 */
package app.ui.textinput

import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.core.view.isVisible
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput

class TextInputFocusListener(
    val textInput: NBUITextInput
) : OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The error status is left in place, so losing focus does not clear the error.
        if (textInput.currentStatus.value !is NBUITextInput.Status.ERROR) {
            textInput.setStatus(
                if (hasFocus) NBUITextInput.Status.ACTIVE
                else NBUITextInput.Status.ENABLE
            )
        } else {
            // In the error state only the clear icon follows the focus
            textInput.clearIcon.isVisible = hasFocus
        }
    }
}
