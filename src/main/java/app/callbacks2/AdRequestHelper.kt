/*
 * Implements several callback and transformer interfaces with one object that holds a single
 * receiver, src, and a selector, actionId. Each override casts src, and sometimes its argument, to
 * the type it needs, then forwards to a method on that type. An instance fits only the callbacks
 * whose cast matches its src. A mismatch throws ClassCastException at call time.
 */
package app.callbacks2

import app.ads.AdsHiddenReason
import app.settings.Settings2
import app.playback.PlayerContract
import app.session.ControllerRegistry
import app.session.SessionStub
import app.telemetry.SessionEvent
import app.telemetry.SessionEvents
import app.transport.PayloadTransformer
import app.visibility.VisibilityTracker2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.instabug.library.Instabug
import com.instabug.library.apichecker.VoidRunnable
import com.renteto.feature.ads.HideAdDialogFragment
import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.content.item.NetworkErrorItem
import com.renteto.feature.home.rating.AppRatingManager
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.GenericModuleAdapter
import android.os.RemoteException
import java.util.HashMap
import kotlin.text.Charsets

/**
 * Only onComplete and run read actionId, and any value outside their named cases falls to the else
 * branch.
 */
class AdRequestHelper(@JvmField val src: Any, @JvmField val actionId: Int) : Settings2.Listener,
    SessionStub.ControllerTask, VoidRunnable, OnCompleteListener<Any?>, NetworkErrorItem.Callback,
    HideAdDialogFragment.ReportAdDelegate, PayloadTransformer, VisibilityTracker2.VisibilityListener {

    /**
     * Encodes the event to a string with EVENT_ENCODER, then returns its UTF-8 bytes; input must
     * be a SessionEvent.
     */
    override fun apply(input: Any): Any {
        val event = input as SessionEvent
        val encoded: String = SessionEvents.EVENT_ENCODER.encode(event)
        return encoded.toByteArray(Charsets.UTF_8)
    }

    /**
     * A RemoteException from sendOptions propagates to the caller; i is passed on unchanged.
     */
    @Throws(RemoteException::class)
    override fun execute(options: ControllerRegistry.Callback, i: Int) {
        options.sendOptions(i, src as PlayerContract.Options)
    }

    override fun invoke(listener: Any) {
        (listener as PlayerEngine.PlayerListener).onEvent(src as JsonMapUtils)
    }

    /**
     * actionId 4 picks the first branch; any other value, such as 0 or 7, reports the task to
     * AppRatingManager.
     */
    override fun onComplete(task: Task<Any?>) = when (actionId) {
        4 -> {
            com.instabug.survey.utils.d_2.b(
                src as com.instabug.survey.a_2,
                task
            )
        }
        else -> {
            AppRatingManager.onRatingRequestOk(src as AppRatingManager, task)
        }
    }

    override fun onRetry() = CommentListFragment.refreshAfterError(src as CommentListFragment)

    override fun onSubmit(feedbackType: AdsHiddenReason) =
        AdListCardView.reportSendAdFeedbackFrom(src as AdListCardView, feedbackType)

    override fun onVisibilityChanged(map: Map<*, *>) =
        GenericModuleAdapter.forwardCheckedViews(src as GenericModuleAdapter, map as HashMap<*, *>)

    /**
     * actionId 2 calls into src directly; any other value requires src to be a String.
     */
    override fun run() = when (actionId) {
        2 -> (src as com.instabug.apm.a_2).l()
        else -> Instabug.j (src as String)
    }
}
