package app.feature;

import com.renteto.api.account.CreateFireBaseAppInstanceIdApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Uploads the Firebase Analytics app instance id once the SDK has it (kind 0).
 */
public final class ActionFunction implements Function1 {
    public final int kind;

    public ActionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        // Sends the app instance id only when the string is non-null.
        String str = (String) o;
        if (str != null) {
            new CreateFireBaseAppInstanceIdApi(null).setAppInstanceId(str).dispatch();
        }
        return Unit.INSTANCE;
    }
}
