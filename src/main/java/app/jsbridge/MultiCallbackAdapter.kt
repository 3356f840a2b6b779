package app.jsbridge

import app.dispatch2.JsonCallback
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.feature.content.weather.vh.WeatherSectionVH
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import app.settings.Settings2
import util.EventListener2
import observers.ObserverTarget
import org.json.JSONObject
import refresh.RefreshTarget
import app.data.DataListener
import values.WrappedValue
import feed.adapter.BaseViewHolder

/**
 * Single object implementing several listener interfaces; each method casts its argument to the
 * one type it expects and throws on any other.
 */
class MultiCallbackAdapter :
    JsonCallback,
    Settings2.Listener,
    EventListener2,
    DataFun,
    SwitchLineLayout.OnSwitchChangeListener,
    DataListener {
    override fun onSwitchChanged(switchValue: Boolean) {
        ManagePushActivity.onSoundAndVibrationChanged(switchValue)
    }

    override fun onResult(jsonObj: JSONObject) {
        // Overwrites any existing "type" field with "other".
        jsonObj.put("type", "other")
    }

    override fun apply(data: Any?): Any? {
        // Non-WrappedValue input throws ClassCastException.
        return (data as WrappedValue).value
    }

    override fun setData(holder: BaseViewHolder, data: Any?) {
        WeatherSectionVH.bindDetail(holder as WeatherSectionVH, data as Weather)
    }

    override fun accept(follow: Any?) {
        (follow as RefreshTarget).refresh()
    }

    override fun invoke(target: Any?) {
        (target as ObserverTarget).state
    }
}
