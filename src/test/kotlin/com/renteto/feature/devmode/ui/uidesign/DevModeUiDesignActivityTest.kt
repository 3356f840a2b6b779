package com.renteto.feature.devmode.ui.uidesign

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Developer mode's UI design page opens each component demo from its entry, and each demo shows its component at work. */
@RunWith(RobolectricTestRunner::class)
class DevModeUiDesignActivityTest {

    /** The design page opened as developer mode's jump row opens it, its entry tapped, and the demo it starts. */
    private fun <T : Activity> demo(entry: String, page: Class<T>): T {
        val design = Robolectric.buildActivity(
            DevModeUiDesignActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DevModeUiDesignActivity::class.java)
        ).setup().get()
        val content = design.findViewById<ViewGroup>(R.id.btn_text_input).parent as ViewGroup
        (0 until content.childCount).map { content.getChildAt(it) }.single { texts(it) == listOf(entry) }.performClick()
        val started = shadowOf(design).nextStartedActivity
        assertEquals(page.name, started.component!!.className)
        return Robolectric.buildActivity(page, started).setup().get()
    }

    /** An NBUIButton2 takes its taps on its inner layout. */
    private fun tap(button: View) = (button as ViewGroup).getChildAt(0).performClick()

    @Test
    fun buttonDemoShowsItsButtons() {
        val page = demo("Button 2", TestNBUIButton2Activity::class.java)
        assertTrue(shownTexts(page.window.decorView).containsAll(listOf("Primary", "Secondary", "Outlined", "Disabled")))
    }

    @Test
    fun dialogDemoOpensADialogThatItsButtonCloses() {
        val page = demo("Dialog", TestNBUIDialogActivity::class.java)
        tap(page.findViewById(R.id.btn_normal))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shownTexts(dialog.window!!.decorView).containsAll(listOf("NBUIDialog", "Yes", "No")))

        tap(dialog.findViewById(R.id.dialog_button_negative))
        waitFor { "Click No" in shownTexts(page.window.decorView) }
        assertFalse(dialog.isShowing)
        assertTrue("Click No" in shownTexts(page.window.decorView))
    }

    @Test
    fun textInputDemoTakesTextAndChecksItIsAnEmail() {
        val page = demo("Text Input", TestNBUITextInputActivity::class.java)
        val input = page.findViewById<NBUITextInput>(R.id.input_f0)
        input.inputView.setText("reader@example.com")
        tap(page.findViewById(R.id.btn_validation))
        assertEquals(NBUITextInput.Status.ACTIVE, input.currentStatus.value)

        input.inputView.setText("reader@")
        tap(page.findViewById(R.id.btn_validation))
        assertTrue(input.currentStatus.value is NBUITextInput.Status.ERROR)
    }

    @Test
    fun fontDemoShowsEachSampleInItsFont() {
        val page = demo("Font Type", TestTextFontTypeActivity::class.java)
        val samples = listOf("Roboto-Regular", "Roboto-Bold", "inter_medium", "inter_extra_bold")
        assertTrue(shownTexts(page.window.decorView).containsAll(samples))
        val fonts = samples.map { name -> views(page.window.decorView).single { it.text.toString() == name }.typeface }
        assertTrue(fonts.none { it == null || it == Typeface.DEFAULT })
        assertEquals(samples.size, fonts.toSet().size)
    }

    private fun views(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }
}
