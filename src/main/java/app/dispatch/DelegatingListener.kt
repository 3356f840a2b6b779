/*
 * Adapts one object to several listener and future interfaces by forwarding every callback to
 * target. Each override first casts target to the one type that callback needs, so an instance is
 * only usable for the interface matching what it wraps, and any other call throws
 * ClassCastException. No state is kept beyond target.
 */
package app.dispatch

import com.renteto.data.account.InterestInfoV1
import com.renteto.feature.audio.ui.newslist.PodcastListAdapter
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout
import com.renteto.feature.guide.v1.SelectTopicsVH
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout
import concurrent.FutureResult
import functions.FutureProducer
import androidx.concurrent.futures.CallbackToFutureAdapter
import signal.Cancellation
import androidx.camera.core.impl.utils.futures.AsyncFunction
import android.view.View
import app.visibility.VisibilityTracker2
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/** Forwards each listener callback to [target]. */
class DelegatingListener(val target: Any) :
    CallbackToFutureAdapter.Resolver,
    Cancellation.OnCancelListener,
    VisibilityTracker2.VisibilityListener,
    OBTopicWrapLabelLayout.OnLabelClickedListener,
    SwitchLineLayout.OnSwitchChangeListener,
    AsyncFunction {
    /**
     * Wraps the completer in a CompleterHolder and stores it in target, which must be an
     * AtomicReference, so code holding that reference can complete the future later; the returned
     * string is a fixed value, not the result.
     */
    override fun attach(completer: CallbackToFutureAdapter.Completer): Any {
        target as AtomicReference<Any>
        target.set(CompleterHolder(completer))
        return "OnScreenFlashUiApplied"
    }

    /**
     * Hands the input straight to target's producer and returns its future unchanged; nothing is
     * awaited here.
     */
    override fun apply(input: Any?): FutureResult {
        target as FutureProducer
        return target.invoke(input) as FutureResult
    }

    override fun onCancel() {
        target as androidx.fragment.app.c0_2.b_2
        target.a()
    }

    /**
     * The map must be a HashMap at runtime: any other Map implementation fails the cast even
     * though the parameter type accepts it.
     */
    override fun onVisibilityChanged(visibilities: Map<View, Long>) {
        target as PodcastListAdapter
        PodcastListAdapter.forwardSaveCheckedView(target, visibilities as HashMap<*, *>)
    }

    override fun onLabelClicked(interestInfoV1: InterestInfoV1) {
        target as SelectTopicsVH
        SelectTopicsVH.onLocalTopicPicked(target, interestInfoV1)
    }

    override fun onSwitchChanged(isChecked: Boolean) {
        target as ManagePushActivity
        ManagePushActivity.onFullScreenAlertsSwitchChanged(target, isChecked)
    }
}
