package app.ui.dialog

import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import appcontext.AppContextHolder
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shared alert dialog shows its texts, hides a button without text and tells its listener of a click. */
@RunWith(RobolectricTestRunner::class)
class CustomAlertDialogTest {
    @Test
    fun showsTextsAndReportsThePositiveClick() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        var clicked = 0
        val dialog = CustomAlertDialog.Builder(ContextThemeWrapper(app, R.style.AppTheme))
            .setTitle("Saved")
            .setMessage("Your changes are saved.")
            .setPositiveButton("OK", DialogInterface.OnClickListener { _, which -> clicked = which })
            .create()
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        assertEquals("Saved", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals("Your changes are saved.", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_button_negative).visibility)

        // The button hands its listener to its inner layout, the view a tap lands on.
        dialog.findViewById<View>(R.id.dialog_button_positive).findViewById<View>(R.id.layout).performClick()
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked)
    }
}
