package config

import app.util.ShakeDetector
import com.renteto.feature.settings.SendFeedbackPopupView
import com.renteto.infra.ui.AppSessionTracker

/**
 * The shake callback ServiceStarter gives the shake detector: a shake opens the feedback popup
 * (its shake options) over the activity on top; with none on top nothing opens.
 */
class ConfigCallback(val target: Any) : ShakeDetector.OnShakeListener {
    override fun onShake() {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity ?: return
        SendFeedbackPopupView.show(activity, false)
    }
}
