/*
 * Bridges several unrelated callback interfaces to one stored target. Each method casts target to
 * the type its callback needs and delegates to it, so an instance is usable only through the
 * interface that matches the object it was built with. No state is shared between the methods, and
 * nothing changes here beyond what the delegates do.
 */
package app.dispatch;

import android.widget.TextView;

import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.renteto.feature.guide.login.LoginSignUpViewModel;
import com.renteto.feature.guide.login.base.BaseAccountLogin;
import com.renteto.feature.settings.notification.ManagePushActivity;
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout;

import consumers.ValueConsumer;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import results.ResultFuture;
import session.LegacySessionBridge;
import session.SessionHost;

public final class CallbackBridge implements AsyncFunction, LegacySessionBridge.ControllerTask, DaemonRequest.Callback, ValueConsumer, ReturnableRunnable, BaseAccountLogin.LoginFinishListener, SwitchLineLayout.OnSwitchChangeListener {

    /**
     * The single receiver; a wrong runtime type shows up as ClassCastException in whichever method
     * is called.
     */
    public final Object target;

    public CallbackBridge(Object obj) {
        this.target = obj;
    }

    @Override // consumers.ValueConsumer
    public void accept(Object obj) {
        // Passes the value, cast to Boolean, to a static method of target's class; an argument
        // that is not a Boolean throws ClassCastException.
        com.instabug.bug.internal.video.b_2.b((com.instabug.bug.internal.video.b_2) this.target, (Boolean) obj);
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ResultFuture apply(Object obj) {
        // Ignores the input value and turns the torch on, returning that operation's future so a
        // future chain can continue after it.
        return ((CameraController.FlashHandler) this.target).cameraControl.torch.enable(true);
    }

    @Override // session.LegacySessionBridge.ControllerTask
    public void dispatchRequest(SessionHost.Controller controller) {
        ((LegacySessionBridge) this.target).session.player.prepare();
    }

    @Override // com.facebook.gamingservices.cloudgaming.DaemonRequest.Callback
    public void onCompleted(GraphResponse graphResponse) {
        ContextChooseDialog.a((ContextChooseDialog) this.target, graphResponse);
    }

    @Override // com.renteto.feature.guide.login.base.BaseAccountLogin.LoginFinishListener
    public void onLoginFinished(int result) {
        LoginSignUpViewModel.onEmailLoginFinish((LoginSignUpViewModel) this.target, result);
    }

    @Override // com.renteto.feature.widgets.linearlayout.SwitchLineLayout.OnSwitchChangeListener
    public void onSwitchChanged(boolean checked) {
        // Here target is a TextView, not an activity; the static handler receives the view
        // together with the new switch state.
        ManagePushActivity.onNoDisturbSwitchChanged((TextView) this.target, checked);
    }

    @Override // com.instabug.library.apichecker.ReturnableRunnable
    public Object run() {
        // Returns whatever the static method of target's class yields.
        return com.instabug.library.internal.sharedpreferences.c_2.g((com.instabug.library.internal.sharedpreferences.c_2) this.target);
    }
}
