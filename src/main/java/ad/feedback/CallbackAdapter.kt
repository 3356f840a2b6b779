package ad.feedback

import app.ads.AdsHiddenReason
import app.colorspace.CurveData
import app.colorspace.CurveMath
import app.colorspace.ValueListener
import bridge.JsBridge
import browser.BrowserController
import concurrency.FutureHolder
import futures.ListenableHolder
import com.instabug.chat.Replies
import com.instabug.library.Instabug
import com.instabug.library.ReproConfigurations
import com.instabug.library.apichecker.VoidRunnable
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayoutListener

/**
 * One adapter serves several listener interfaces; each override casts target to the type that
 * interface expects, so pairing it with the wrong target throws ClassCastException.
 */
class CallbackAdapter(
	val target: Any,
	val type: Int
) : AdsFeedbackWrapLabelLayoutListener, ValueListener, JsBridge.JsBridgeListener, ListenableHolder.Listener, VoidRunnable {

	override fun onClickLabel(label: AdsHiddenReason) {
		val c = target as ReportDialog
		c.feedbackCallback?.invoke(label)
		c.dismiss()
	}

	/**
	 * The returned string is only a label built from the state's hash code.
	 */
	override fun setFutureListener(completer: ListenableHolder.Completer): Any {
        val state = target as FutureHolder.FutureHolderState
        state.completer = completer
		return "SettableFuture hashCode: " + state.hashCode()
	}

    override fun computeTransfer(value: Double): Double {
        return CurveMath.evaluate(target as CurveData, value)
	}

    override fun onBrowserEvent(event: String) {
        val controller = target as BrowserController
        // Only the browser close event acts; any other event string is ignored.
        if ("org.prebid.mobile.rendering.browser.close" == event) {
            controller.closeBrowser()
        }
	}

    override fun run() {
        // Type 5 passes target to Replies as a map; every other type treats it as Instabug repro
        // configurations.
        when (type) {
            5 -> Replies.d(target as Map<*, *>)
            else -> Instabug.u(target as ReproConfigurations)
        }
	}
}
