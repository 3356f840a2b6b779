package app.ui.textinput

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each text change of an NBUITextInput to the action its caller gave
 * (NBUITextInput.addTextChangeAction).
 */
class TextInputActionWatcher(
    val onTextChanged: (CharSequence?, Int, Int, Int) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(text, start, before, count)
    }

    override fun afterTextChanged(p0: Editable?) {}
}
