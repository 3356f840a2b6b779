/*
 * Forwards each implemented interface method to one owner object, cast to the type that method
 * needs. There is no mode; the callback that is invoked decides the target type, so an instance
 * works only for the callbacks its owner fits. Link clicks are routed in-app or to a web page, and
 * image callbacks feed a ring buffer.
 */
package app.dispatch

import V2.s_2
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.renteto.ParticleApplication
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomBaseTransientBottomBar
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout

/**
 * Forward some single method call to multi target.
 *
 * Those listener implementations always forward the only interface method call to another owner object.
 *
 * @see CallbackAdapter
 * @see MixedCallbackAdapter
 */
@Suppress("UNCHECKED_CAST")
class MultiListener(val owner: Any?) : P.m0_2.a_2,
    Ia.a_2,
    qg.b_2,
    DaemonRequest.Callback,
    CustomBaseTransientBottomBar.OnLinkClickListener,
    BaseAccountLogin.LoginFinishListener,
    s_2,
    if_.b_2.d_2,
    SwitchLineLayout.OnSwitchChangeListener {

    /**
     * Links are split by scheme. In-app links need the owner to be a non-null ParticleApplication,
     * because !! throws on null. Other links open NBWebActivity from the clicked view's context.
     */
    override fun onLinkClick(p0: View, p1: String) {
        if (p1.startsWith("exampleapp://", false)) {
            val router = NBRouter.INSTANCE
            val app = owner as ParticleApplication?
            val uri = Uri.parse(p1)
            router.launch(app!!, uri)
        } else {
            val params = NBWebActivity.WebParams.create(p1)
            // The page title is a single space.
            params.title = " "
            p0.context.startActivity(NBWebActivity.createIntent(params))
        }
    }

    /**
     * Adds the image from a() to imageRingBuffer only when it is non-null. An
     * IllegalStateException from either step is caught and logged under the "ZslControlImpl" tag,
     * so it never reaches the caller.
     */
    override fun b(image: P.m0_2) {
        val zslControl = owner as ZslControlImpl
        try {
            val proxy = image.a()
            if (proxy != null) {
                zslControl.imageRingBuffer.b(proxy)
            }
        } catch (e: IllegalStateException) {
            e.message
            M.W_2.a("ZslControlImpl")
        }
    }

    /**
     * The caller receives the fragment's computed insets.
     */
    override fun c(p0: View, p1: V2.h0_2): V2.h0_2 {
        return HomeChannelFragment.applyWindowInsets(
            owner as HomeChannelFragment,
            p0,
            p1
        )
    }

    /**
     * Forwards the bundle, which may be null, to the d of the owner's field a.
     */
    override fun d(p0: Bundle?) {
        (owner as Ga.a_2).a.d(
            p0
        )
    }

    /**
     * The response may be null and is forwarded as is.
     */
    override fun onCompleted(response: GraphResponse?) {
        ContextCreateDialog.b(
            owner as ContextCreateDialog,
            response
        )
    }

    override fun onLoginFinished(i: Int) {
        LoginSignUpViewModel.handleSignUpFinished(owner as LoginSignUpViewModel, i)
    }

    override fun onSwitchChanged(z: Boolean) {
        ManagePushActivity.onPushSwitchChanged(owner as ManagePushActivity, z)
    }

    /**
     * A null map passes the cast. A non-null map that is not a HashMap throws ClassCastException.
     */
    override fun onVisibilityChanged(map: Map<String, *>?) {
        ModuleBaseAdapter.onItemsVisibilityChanged(
            owner as ModuleBaseAdapter,
            map as HashMap<String, Any>?
        )
    }
}
