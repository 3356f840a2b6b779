package app.helpers

import android.location.LocationManager

import com.renteto.data.location.LocationMgr

import app.common.ui.LocationHelper2
import app.common.ui.SingleLocationListener

/**
 * Runnable carrying two arguments; kind 1 ends a one-shot location request: first is the
 * LocationManager, second the SingleLocationListener to remove.
 */
class PairRunnable(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (first as LocationManager).run {
                // Stops this one-shot listener before publishing the last GPS fix and clearing the
                // locating flag.
                removeUpdates(second as SingleLocationListener)
                LocationMgr.getInstance().setCurrentGPSLocation(LocationMgr.getInstance().getGPSLocation())
                LocationHelper2.locating = false
            }
        }
    }
}
