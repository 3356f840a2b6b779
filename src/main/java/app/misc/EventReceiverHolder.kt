/*
 * Listens for the device-unlock broadcast and answers it by enqueuing a one-time background
 * notification fetch that needs a network connection. The filter and receiver are exposed as a
 * pair to be registered together. The work is enqueued as unique work under a fixed name with
 * KEEP, so unlocks that arrive while a fetch is already pending or running add no duplicate. The
 * companion holds a shared instance created when the class loads.
 */
package app.misc

import android.content.IntentFilter
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renteto.ParticleApplication
import com.renteto.common.service.ImmediatelyNotificationFetchWorker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.LinkedHashSet

class EventReceiverHolder {

    @JvmField
    val userPresentFilter: IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_USER_PRESENT)
    }

    @JvmField
    val userPresentReceiver = UserPresentReceiver()

    class UserPresentReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Any other intent delivered to this receiver is ignored.
            if (Intent.ACTION_USER_PRESENT == intent.action) {
                // A connected network is the only requirement set here, since every boolean flag
                // is false.
                val constraints = Constraints(
                        NetworkType.CONNECTED, false, false, false, false,
                        -1L, -1L, emptySet())
                val async = OneTimeWorkRequest.Builder(ImmediatelyNotificationFetchWorker::class.java)
                        .setConstraints(constraints).build()
                // The application instance is used rather than the receiver's context.
                val provider = WorkManager.getInstance(ParticleApplication.instance)
                provider.enqueueUniqueWork("fetch_notification_immediately", ExistingWorkPolicy.KEEP, async)
            }
        }
    }

    companion object {
        @JvmField
        var instance: EventReceiverHolder? = EventReceiverHolder()
    }
}
