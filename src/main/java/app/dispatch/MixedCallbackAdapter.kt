/*
 * Works like CallbackAdapter: each callback casts target to its own type and forwards the call, so
 * one instance fits only the callbacks its target satisfies. mode only selects the attachCompleter
 * branch, which is 0, 2 or any other value. The secondary constructor fixes mode to 4, which lands
 * in that last branch. The web-page callback updates the fragment's progress view and any
 * enclosing bottom dialog.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.instabug.library.apichecker.ReturnableRunnable
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.mobilefuse.videoplayer.controller.ExternalFullscreenControlBridge
import com.renteto.common.web.NBWebBottomDialogFragment
import com.renteto.common.web.NBWebPageFragment
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.newslist.NewsListFragment

/**
 * Adapt a mixed callback call to a specific lambda call.
 * Target type is specified by [mode] argument.
 *
 * @see CallbackAdapter
 * @see TaskRunner
 */
class MixedCallbackAdapter(val target: Any?, val mode: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    Oe.a_2,
    H8.n_2.a_2,
    ReturnableRunnable<Any?>,
    ExternalFullscreenControlBridge,
    BaseAccountLogin.LoginFinishListener,
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keeps only player as target; event is not stored.
     */
    constructor(event: S7.b_2.a_2, player: R7.n_2) : this(player, 4)

    /**
     * The cast makes a non-String value throw, but the value itself is not used afterwards. The
     * progress view is always hidden. The title and back button are updated only when the parent
     * fragment is an NBWebBottomDialogFragment. INVISIBLE, unlike GONE, keeps the button's layout
     * space when the page has no history.
     */
    override fun accept(value: Any?) {
        value as String
        val fragment = target as NBWebPageFragment
        fragment.progress.visibility = View.GONE
        if (fragment.parentFragment is NBWebBottomDialogFragment) {
            val dialog = fragment.parentFragment as NBWebBottomDialogFragment
            val title = fragment.webView.title
            dialog.titleTv.text = title
            val dialog1 = fragment.parentFragment as NBWebBottomDialogFragment
            val canGoBack = fragment.webView.canGoBack()
            dialog1.backBtn.visibility = if (canGoBack) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Returns a label for the future after passing the completer on.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        return when (mode) {
            // Mode 0 stores the completer in the target's field a for later resolution.
            0 -> {
                (target as U_2.f_2).a = completer
                "waitFor3AResult"
            }

            // Mode 2 does not touch the completer here. It runs a DispatchRunnable with code 1 on
            // control.d, so that work happens on that executor rather than on the caller's thread.
            2 -> {
                val control = target as L.c_2
                val task = DispatchRunnable(1, control, completer)
                control.d.execute(task)
                "clearCaptureRequestOptions"
            }

            else -> {
                // Any mode other than 0 and 2, including 4, assigns the completer while holding
                // surface.a, so the write cannot interleave with other code locked on the same
                // object. The label embeds the surface's toString.
                val surface = target as P.Y_2
                synchronized(surface.a) {
                    surface.f = completer
                }
                "DeferrableSurface-close($surface)"
            }
        }
    }

    /**
     * target must be R7.n_2 and listener must be S7.b_2.
     */
    override fun invoke(listener: Any?) {
        (listener as S7.b_2).a(target as R7.n_2)
    }

    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
        HomeVideosFragment.configureTab(target as HomeVideosFragment, p0, p1)
    }

    /**
     * Both the flag and the callback pass through unchanged.
     */
    override fun onFullscreenChangeStarted(z: Boolean, function: Function0<Unit>) {
        VastAdRenderer.d(target as VastAdRenderer, z, function)
    }

    override fun onLoginFinished(i: Int) {
        LoginSignUpViewModel.handleLoginFinished(target as LoginSignUpViewModel, i)
    }

    override fun onRefresh() {
        NewsListFragment.onSwipeRefresh(target as NewsListFragment)
    }

    /**
     * The result of h on the target is returned unchanged.
     */
    override fun run(): Any? {
        return com.instabug.library.internal.sharedpreferences.c_2.h(target as com.instabug.library.internal.sharedpreferences.c_2)
    }
}
