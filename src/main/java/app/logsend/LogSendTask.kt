/*
 * Runs one of two startup jobs, chosen by the constructor's mode. Mode 0 initialises
 * WebAdsClickEventBlocker. Any other value schedules EvsaNoSendWorker as periodic work named
 * send_log, which needs a connected network.
 */
package app.logsend

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.renteto.ParticleApplication
import com.renteto.common.service.EvsaNoSendWorker
import com.renteto.feature.content.blocker.WebAdsClickEventBlocker
import java.util.concurrent.TimeUnit

class LogSendTask(private val mode: Int): Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                WebAdsClickEventBlocker.init()
            }
            else -> {
                val workRequest = PeriodicWorkRequest.Builder(EvsaNoSendWorker::class.java, 3, TimeUnit.MINUTES)
                    .setInitialDelay(3, TimeUnit.MINUTES)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
                // The unique work is cancelled first so that the KEEP enqueue below installs this
                // request. KEEP on its own would leave an already scheduled send_log unchanged.
                WorkManager.getInstance(ParticleApplication.instance).cancelUniqueWork("send_log")
                WorkManager.getInstance(ParticleApplication.instance).enqueueUniquePeriodicWork(
                    "send_log", ExistingPeriodicWorkPolicy.KEEP, workRequest)
            }
        }
    }
}
