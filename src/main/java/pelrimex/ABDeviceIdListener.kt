package pelrimex

import app.util.DeviceIdCallback
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

/**
 * Applies the A/B config fetched for a new device id, then tells the callback.
 */
class ABDeviceIdListener(private val callback: DeviceIdCallback) : BaseAPIListener {
    override fun onAllFinish(api: BaseAPI) {
        PelriMexManager.onResponse(api)
        callback.onAbConfigReady()
    }
}
