/*
 * Registers a shared user-present broadcast receiver with the application when the module is
 * created, and unregisters it on termination. Registration is skipped only when the remote flag is
 * on, the ROM is OnePlus and the SDK is at least Android 14 (UPSIDE_DOWN_CAKE). Any other
 * combination registers, and both steps do nothing when EventReceiverHolder.instance is null.
 */
package app.startup2

import config.RemoteConfig
import android.os.Build
import androidx.core.content.ContextCompat
import app.misc.EventReceiverHolder
import com.renteto.ParticleApplication
import device.RomUtil
import flags.AdFeatureFlag
import lifecycle.AppLifecycleModule

class CacheClearTask : AppLifecycleModule() {

    override fun onCreate(application: ParticleApplication) {
        if (
            !RemoteConfig.getInstance().getAbFlag(AdFeatureFlag.INFRA_BLOCK_ONEPLUS_NOTIFICATION_WORKER.getKey(), AdFeatureFlag.INFRA_BLOCK_ONEPLUS_NOTIFICATION_WORKER.getDefaultValue())
            || !RomUtil.isRom("oneplus")
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            val eventReceiverHolder = EventReceiverHolder.instance
            if (eventReceiverHolder != null) {
                try {
                    // RECEIVER_EXPORTED lets broadcasts sent from outside the app reach this
                    // receiver.
                    application.registerReceiver(
                        eventReceiverHolder.userPresentReceiver,
                        eventReceiverHolder.userPresentFilter,
                        ContextCompat.RECEIVER_EXPORTED
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    override fun onTerminate(application: ParticleApplication) {
        val eventReceiverHolder = EventReceiverHolder.instance
        if (eventReceiverHolder != null) {
            try {
                // Android throws IllegalArgumentException when unregistering a receiver that was
                // never registered, as happens when onCreate skipped it; the catch absorbs that.
                application.unregisterReceiver(eventReceiverHolder.userPresentReceiver)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
