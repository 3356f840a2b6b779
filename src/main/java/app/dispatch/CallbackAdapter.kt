/*
 * Implements many callback interfaces in one class. Each override casts target to the type that
 * callback needs and forwards the call, so an instance serves only the callbacks its target fits;
 * a mismatched call fails with ClassCastException. mode is read only by attachCompleter: 0 submits
 * a still capture, and any other value stores the completer in a shared AtomicReference.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.networkv2.request.AppTokenProvider
import com.instabug.library.visualusersteps.VisualUserStepsHelper
import com.renteto.data.News
import com.renteto.feature.community.CommunityListViewModel
import com.renteto.feature.ugc.ThumbStateListener
import com.renteto.nbui.arch.list.RefreshableList
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Adapt a generic callback call to a specific lambda call.
 * Target type is specified by [mode] argument.
 *
 * @see TaskRunner
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any?, val mode: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    q5.c_2.c_3,
    Mi.b_2.a_2,
    FeatureManager.Callback,
    AppTokenProvider,
    Cg.a_2,
    ReturnableRunnable<Any?>,
    ThumbStateListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keeps only sessionBuilder as target and fixes mode to 0, so attachCompleter takes the
     * still-capture branch; pipeline is not stored.
     */
    constructor(pipeline: U_2.d_2, sessionBuilder: P.S_2.a_2) : this(sessionBuilder, 0)

    /**
     * target must be a Context. A missing callback, or a null or empty name, throws
     * IllegalArgumentException before anything is built. The same context, name, callback and both
     * true flags go to both constructions, and only the r5.d_2 result is returned.
     */
    override fun a(configuration: q5.c_2.b_2): q5.c_2 {
        val context = target as Context
        val callback = configuration.c
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name: String? = configuration.b
        require(!(name == null || name.length == 0)) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        q5.c_2.b_2(context, name, callback, true, true)
        return r5.d_2(context, name, callback, true, true)
    }

    /**
     * Passes value with target, cast to a one-argument function, to C_2.d.
     */
    override fun accept(value: Any?) {
        com.instabug.library.tracking.C_2.d(value, target as Function1<Any?, Unit>)
    }

    /**
     * Each branch hands the completer to code that resolves it later and returns a string that
     * labels the resulting future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (mode) {
            // Mode 0 wraps the completer in StillCaptureCallback and passes it to the target's b.
            // In any other mode, the completer replaces whatever the AtomicReference held, and the
            // future waits for the reference's holder to complete it.
            0 -> {
                val callback = StillCaptureCallback(completer)
                (target as P.S_2.a_2).b(callback)
                "submitStillCapture"
            }

            else -> {
                (target as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>).set(completer)
                "Terminate InputBuffer"
            }
        }
    }

    /**
     * The token comes from a_2.d applied to target.
     */
    override fun getAppToken(): String? {
        return com.instabug.chat.network.service.a_2.d(target as com.instabug.chat.model.d_2)
    }

    /**
     * target must be a String; it is passed together with the flag.
     */
    override fun onCompleted(enabled: Boolean) {
        FacebookException.a(target as String, enabled)
    }

    /**
     * target must be a RefreshableList.
     */
    override fun onRefresh() {
        (target as RefreshableList).refresh()
    }

    /**
     * All four arguments are forwarded unchanged, with target as the two-argument function.
     */
    override fun onStateChanged(from: String?, showThumbState: News?, snackBarType: Int, bubbleType: Int) {
        CommunityListViewModel.dispatchThumbState(
            target as Function2<Any?, Any?, Any?>,
            from,
            showThumbState,
            snackBarType,
            bubbleType
        )
    }

    /**
     * target must be a File, and its result is returned as is.
     */
    override fun run(): Any? {
        return VisualUserStepsHelper.b(target as File)
    }
}
