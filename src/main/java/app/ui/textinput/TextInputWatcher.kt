/*
 * Text watcher that updates an NBUITextInput's label, hint and clear icon on each text change,
 * while the before and after callbacks do nothing.
 */
package app.ui.textinput

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput

class TextInputWatcher(
    val textInput: NBUITextInput
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Non-empty text shows the label, and shows the clear icon only while focused. This
        // watcher never hides the label again.
        if (!TextUtils.isEmpty(text)) {
            textInput.labelView.isVisible = true
            if (textInput.hasFocus()) {
                textInput.clearIcon.isVisible = true
            }
        } else {
            // A focused empty field drops its hint, so the hint appears only while the field is
            // unfocused.
            textInput.inputView.hint = if (textInput.hasFocus()) null else textInput.hintText
            textInput.clearIcon.isVisible = false
        }
    }

    override fun afterTextChanged(p0: Editable?) {}
}
