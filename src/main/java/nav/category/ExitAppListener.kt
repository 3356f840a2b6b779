/*
 * Dialog handler that closes the activity and those below it sharing its affinity, then exits the
 * process with code 0.
 */
package nav.category

import android.content.DialogInterface
import com.dalnelin.dorlarix.NBTweakActivity
import kotlin.system.exitProcess

class ExitAppListener(private val activity: NBTweakActivity): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finishAffinity()
        exitProcess(0)
    }
}
