/*
 * Implements three callbacks over a source object and an extra object whose types depend on the
 * callback. attachCompleter branches on mode: 0 queues a linear-zoom task on the ZoomControl's
 * executor, and any other value chains an initialization step onto a future under a lock. The
 * secondary constructor uses mode 1, the controller as source and the args as extra.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.os.Bundle
import android.widget.CheckedTextView
import com.renteto.feature.push.dialog.MultiDialogSettingListAdapter
import com.renteto.feature.settings.notification.ManagePushActivity

/**
 * Handle completer resolving, navigation entry callbacks or push setting list clicks.
 * Target type is specified by [mode] argument.
 *
 * [extra] is another object for specific target usage.
 *
 * @see CallbackAdapter
 */
class MultiActionHandler(
    val mode: Int,
    val source: Any?,
    val extra: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    U4.H_2.g_2,
    MultiDialogSettingListAdapter.OnListItemClickedListener {

    /**
     * destination is not stored.
     */
    constructor(controller: U4.H_2, destination: U4.D0_2, args: Bundle?) : this(1, controller, args)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (mode) {
            0 -> {
                // The Ac.l_2 task receives the completer and the U.b_2 from extra, and runs on
                // zoomControl.executor instead of the calling thread.
                val zoomControl = source as ZoomControl
                val task = Ac.l_2(zoomControl, completer, extra as U.b_2, 1)
                zoomControl.executor.execute(task)
                "setLinearZoom"
            }

            else -> {
                // Under provider.a, the future built from provider.c is transformed by d0.g_2
                // through AsyncFunctionWrapper. d0.f_2 is then attached to the result with the
                // completer and cameraX. Both steps use the executor from S.c_2.a().
                val provider = source as d0.h_2
                val cameraX = extra as M.x_2
                synchronized(provider.a) {
                    val future = T.d_2.a(provider.c)
                    val initializer = d0.g_2(cameraX, 0)
                    val function = AsyncFunctionWrapper(initializer)
                    val executor = S.c_2.a()
                    val transformed = T.i_2.j(future, function, executor)
                    T.i_2.a(transformed, d0.f_2(completer, cameraX), S.c_2.a())
                }
                "ProcessCameraProvider-initializeCameraX"
            }
        }
    }

    /**
     * Only the entry reaches controller.g.m. The args bundle is read, but its null check has no
     * effect on the call.
     */
    override fun g(entry: U4.p_2.d_2) {
        val args = extra as Bundle?
        val controller = source as U4.H_2
        if (args == null) {
            Bundle.EMPTY
        }
        controller.g.m(entry)
    }

    /**
     * The position, the CheckedTextView and the activity are all forwarded unchanged.
     */
    override fun onListItemClicked(position: Int) {
        ManagePushActivity.onDialogItemClicked(
            source as ManagePushActivity,
            extra as CheckedTextView,
            position
        )
    }
}
