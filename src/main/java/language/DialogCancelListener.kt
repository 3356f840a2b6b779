package language

import android.content.DialogInterface
import java.util.Locale

/** A cancelled language choice dialog hands the choice callback no language (null). */
class DialogCancelListener(private val callback: (Locale?) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callback(null)
    }
}
