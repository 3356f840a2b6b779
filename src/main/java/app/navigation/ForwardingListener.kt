/*
 * Uses the same single-target pattern as ForwardingCallback, across seven interfaces. Each
 * override casts target to the type its handler needs and passes its own arguments along. Only the
 * interface matching the stored object can be called without a ClassCastException.
 */
package app.navigation

import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import com.instabug.library.apichecker.ReturnableRunnable
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.mobilefuse.videoplayer.controller.FullscreenChangedListener
import com.renteto.common.web.WebFragment
import com.renteto.feature.content.binder.UIBinder
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.home.tab.posts.feed.PostsGridFragment
import com.renteto.feature.videocreator.post.api.UGCShortPost
import app.callbacks.Callback2
import androidx.concurrent.futures.CallbackToFutureAdapter

// Shared listener: every callback forwards to the object the instance was created with.
class ForwardingListener(val target: Any) :
    Callback2<String>,
    CallbackToFutureAdapter.Resolver<Void>, ReturnableRunnable,
    FullscreenChangedListener, BaseAccountLogin.LoginFinishListener, onItemClickListener,
    UIBinder.UIFunc {

    /**
     * Shows the progress view, the opposite of ForwardingCallback.accept; the String is ignored.
     */
    override fun accept(value: String) { (target as WebFragment).progress.visibility = View.VISIBLE }
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        val surface = target as DeferrableSurface
        // The completer is stored under the surface's own lock, so threads that read
        // terminationCompleter under that lock see it.
        synchronized(surface.lock) {
            surface.terminationCompleter = completer
        }
        // CallbackToFutureAdapter uses this returned object only as a debug label for the future.
        return "DeferrableSurface-termination($surface)"
    }
    override fun func(holder: UIHolder) { UIBinder.bind(target as UIBinder, holder) }
    /**
     * item must be a UGCShortPost; null or any other type fails the cast.
     */
    override fun onClick(view: View, item: Any?) { PostsGridFragment.onItemClick(target as PostsGridFragment, view, item as UGCShortPost) }
    override fun onFullscreenChanged(fullscreen: Boolean) { VastAdRenderer.g(target as VastAdRenderer, fullscreen) }
    override fun onLoginFinished(result: Int) { LoginSignUpViewModel.onOneTapLoginFinish(target as LoginSignUpViewModel, result) }
    override fun run(): Any? { return com.instabug.library.internal.sharedpreferences.b_2.j(target as com.instabug.library.internal.sharedpreferences.b_2) }
}
