package app.dispatch2

import android.graphics.Bitmap
import app.scan.ScanSession
import app.util.LiveDataObserver
import app.util.NearbyPoiHolder
import com.renteto.data.location.LocationMgr
import com.renteto.feature.video.stream.StreamPlayerView
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import org.json.JSONObject

/**
 * kind selects which action runs on payload; payload must be the type that branch casts to, or
 * run() throws ClassCastException.
 */
class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val payload = payload as JsBridge.ResponseSender
                try {
                    // The reply script is built on a copy of payload.buffer, so the sender's
                    // buffer is not changed.
                    val jsCode = StringBuilder(payload.buffer)
                    val result = JSONObject()
                    result.put("success", 0)
                    result.put("errMsg", "NOT_SUPPORTED")
                    JsBridge.ResponseSender.appendJson(jsCode, result)

                    // Any exception while building or sending the reply is swallowed, so a failed
                    // reply is silently dropped.
                    payload.webView.evaluateJavascript(jsCode.toString(), null)
                } catch (e: Exception) {
                }
            }

            1 -> {
                val payload = payload as ScanSession
                // stop() comes before release().
                payload.stop()
                payload.release()
            }

            2 -> {
                com.instabug.bug.proactivereporting.ui.b_2.h(payload as com.instabug.bug.proactivereporting.ui.b_2)
            }

            3 -> {
                com.instabug.chat.notification.a_2.h(payload as com.instabug.chat.notification.a_2)
            }

            4 -> {
                com.instabug.fatalhangs.sync.c_2.c(payload as com.instabug.fatalhangs.sync.c_2)
            }

            5 -> {
                com.instabug.terminations.m_2.j(payload as Function0<*>)
            }

            6 -> {
                LocationMgr.restoreLocationCache(payload as LocationMgr)
            }

            7 -> {
                StreamPlayerView.runStreamUpdate(payload as StreamPlayerView)
            }

            else -> {
                // Every kind not listed above lands here, so an unknown kind fails the
                // NearbyPoiHolder cast.
                val payload = payload as NearbyPoiHolder
                // The old source is removed first so only one location source feeds the holder at
                // a time.
                payload.removeSource(payload.source)
                val newLocationCacheOwner =
                    VideoLocationViewModel.getLocationData(payload.host.viewModel as VideoLocationViewModel)
                payload.source = newLocationCacheOwner
                payload.addSource(
                    newLocationCacheOwner,
                    LiveDataObserver(payload::observer)
                )
            }
        }
    }

    /**
     * Always uses kind 1, which stops and releases the session; bitmap is ignored.
     */
    constructor(session: ScanSession, bitmap: Bitmap?) : this(session, 1) {}
}
