/*
 * Defers the provider's attachInfoInBackground to the io dispatcher until the message queue goes
 * idle.
 */
package app.misc

import android.content.Context
import android.content.pm.ProviderInfo
import android.os.MessageQueue
import com.renteto.common.service.NBFileProvider
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileProviderIdleHandler(
    private val provider: NBFileProvider,
    private val context: Context,
    private val providerInfo: ProviderInfo
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        CoroutineScope(AppDispatchers.io).launch {
            provider.attachInfoInBackground(context, providerInfo)
        }
        // Returning false removes this handler from the queue, so it runs only once.
        return false
    }
}
