package app.jsbridge;

import app.bridge.BridgeHost;
import app.callbacks.Callback2;
import app.dispatch.AdSlotResult;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renteto.feature.guide.login.FirebaseEmailPasswordAccountLogin;
import com.renteto.feature.guide.login.LoginSignUpViewModel;

public final class LoginCompleteCallback implements Callback2, OnCompleteListener {
    public final Object owner;
    public final Object target;

    public LoginCompleteCallback(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void accept(Object slot) {
        BridgeHost.AdSlot adSlot = (BridgeHost.AdSlot) slot;
        ((AdSlotLoader) owner).getClass();
        AdSlotResult result = new AdSlotResult(adSlot, 2);
        ((JsBridge.ResponseSender) ((ApiCallback) target)).succeed(result);
    }

    @Override
    public void onComplete(Task task) {
        FirebaseEmailPasswordAccountLogin account = (FirebaseEmailPasswordAccountLogin) target;
        LoginSignUpViewModel.onEmailLoginTaskComplete((LoginSignUpViewModel) owner, account, task);
    }
}
