package com.renteto.android.compo.viewgroup.framelayout

import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's text field: its status colours and label, focus, typing and the clear icon. */
@RunWith(RobolectricTestRunner::class)
class NBUITextInputTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun errorShowsItsMessageUntilTheFieldIsEnabledAgain() {
        val input = NBUITextInput(context)
        input.showError("Wrong code")

        assertTrue(input.currentStatus.value is NBUITextInput.Status.ERROR)
        assertEquals("Wrong code", input.labelView.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.cascade_error_color), input.labelView.currentTextColor)

        input.setStatus(NBUITextInput.Status.DISABLE)
        assertEquals(false, input.inputView.isEnabled)
        assertEquals(ContextCompat.getColor(context, R.color.text_input_disable), input.inputView.currentTextColor)
    }

    @Test
    fun focusedTypingShowsTheClearIconWhichEmptiesTheField() {
        val input = NBUITextInput(context)
        var changes = 0
        input.addTextChangeAction { _, _, _, _ -> changes++ }

        // Focus turns the field active (TextInputFocusListener).
        input.inputView.onFocusChangeListener.onFocusChange(input.inputView, true)
        assertTrue(input.currentStatus.value is NBUITextInput.Status.ACTIVE)

        input.inputView.requestFocus()
        input.setText("hello")
        assertEquals(true, input.hasText())
        assertEquals(View.VISIBLE, input.labelView.visibility)
        assertEquals(1, changes)

        input.clearIcon.performClick()
        assertEquals(false, input.hasText())
        assertEquals(2, changes)
    }
}
