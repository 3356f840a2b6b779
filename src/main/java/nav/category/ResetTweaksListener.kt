/*
 * Dialog handler that flags a required reboot, clears the tweak loader's cache and then runs
 * TweakSyncLambda for that loader on the IO dispatcher.
 */
package nav.category

import android.content.DialogInterface
import com.dalnelin.dorlarix.NBTweakActivity
import config.DebugModeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tweak.TweakSyncLambda

class ResetTweaksListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        NBTweakActivity.rebootRequired = true
        // With no loader, only the reboot flag is set.
        DebugModeConfig.tweakLoader?.apply {
            tweakCache.clear()
            CoroutineScope(Dispatchers.IO).launch { TweakSyncLambda(this@apply)() }
        }

    }
}
