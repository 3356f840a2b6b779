/*
 * Routes many unrelated callback interfaces through one object: each override casts target to the
 * type it expects and calls a static handler on it. Only accept reads kind, choosing between two
 * comment handlers. apply builds a future for a flash sequence that is bounded by a timeout, and
 * append writes a list of options into JSON. A call whose target has the wrong type throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Context
import capture.FlashCallback
import capture.FlashSequence
import com.google.android.gms.tasks.OnFailureListener
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.logging.InstabugLog
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.internal.Callback
import com.renteto.data.comment.Comment
import com.renteto.data.location.OBLocationUtils
import com.renteto.data.video.NewsPreferenceCardsOption
import com.renteto.feature.comment.reply.CommentReplyListFragment
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.v1.UserGuideActivity
import com.renteto.feature.newsdetail.related.helper.CommentListHelper
import concurrent.FutureResult
import consumers.ValueConsumer
import androidx.concurrent.futures.CallbackToFutureAdapter
import json.JsonAppender
import location.GpsFix
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tasks.DispatchRunnable
import timeout.TimeoutResolver
import androidx.camera.core.impl.utils.futures.AsyncFunction
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/** Routes each callback to [target]; [kind] picks the handler where one interface serves several targets. */
class MultiChoiceResult(
    val target: Any,
    val kind: Int,
) :
    AsyncFunction,
    JsonAppender,
    com.instabug.apm.di.d_2,
    com.instabug.bug.view.reporting.h_2,
    com.instabug.featuresrequest.ui.custom.e_2.a_2,
    VoidRunnable,
    Callback,
    ValueConsumer,
    OnFailureListener,
    OBLocationUtils.GPSLocationCallback {

    // Both invoke() methods come from different interfaces and differ only in return type.
    @Suppress("CONFLICTING_OVERLOADS")
    override fun invoke(): Any? = com.instabug.apm.di.f_2.i1(target as Context)

    @Suppress("CONFLICTING_OVERLOADS")
    override fun invoke() {
        com.instabug.bug.view.reporting.b_2.J(target as com.instabug.bug.view.reporting.b_2)
    }

    override fun a() {
        com.instabug.featuresrequest.ui.featuredetails.a_2.q(target as com.instabug.featuresrequest.ui.featuredetails.a_2)
    }

    /**
     * Kind 7 sends the comment to the reply-list fragment; every other kind, including unexpected
     * ones, goes to CommentListHelper. A null comment is passed on as null.
     */
    override fun accept(input: Any?) {
        when (kind) {
            7 -> CommentReplyListFragment.handleComment(target as CommentReplyListFragment, input as Comment?)
            else -> CommentListHelper.handleComment(target as CommentListHelper, input as Comment?)
        }
    }

    /**
     * The input is ignored. A FlashCallback wrapping a fresh ResultCallback is registered on the
     * session, and a DispatchRunnable is queued on the session executor to run once that
     * callback's future finishes. The returned future comes from a TimeoutResolver over the same
     * future.
     */
    override fun apply(input: Any?): FutureResult {
        val callback = ResultCallback()
        val sequence = target as FlashSequence
        val scheduler = sequence.scheduler
        val timeoutNanos = FlashSequence.timeoutNanos
        // The timeout is converted with truncation, so for example 3_000_000_000 ns gives 3000 ms,
        // while 1_999_999 ns gives only 1 ms.
        val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
        val flashCallback = FlashCallback(callback)
        val session = sequence.session
        session.addCallback(flashCallback)
        val listener = DispatchRunnable(1, session, flashCallback)
        val future = flashCallback.future
        future.delegate.addListener(listener, session.executor)
        return CallbackToFutureAdapter.getFuture(TimeoutResolver(future, toMillis, scheduler))
    }

    @Throws(JSONException::class)
    override fun append(json: JSONObject) {
        // Every element of target must be a NewsPreferenceCardsOption; an empty list still writes
        // "options" as an empty array.
        val array = JSONArray()
        val iterator = (target as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            val option = iterator.next() as NewsPreferenceCardsOption
            val item = JSONObject()
            // With org.json, putting a null value removes that key, so an option with a null value
            // or display_name produces an item without that field.
            item.put("value", option.value)
            item.put("display_name", option.display_name)
            array.put(item)
        }
        json.putOpt("options", array)
    }

    override fun call(input: Any?) {
        MobileFuseBannerAd.a(target as MobileFuseBannerAd, input as String?)
    }

    override fun onFailure(e: Exception) {
        LoginSignUpViewModel.handleFailure(target as LoginSignUpViewModel, e)
    }

    override fun onReceived(location: GpsFix?) {
        UserGuideActivity.handleLocation(target as UserGuideActivity, location)
    }

    /**
     * target must be a String for this callback.
     */
    override fun run() {
        InstabugLog.f(target as String)
    }
}
