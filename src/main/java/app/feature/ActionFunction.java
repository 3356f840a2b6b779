package app.feature;

import androidx.compose.ui.layout.t_2;

import com.renteto.api.account.CreateFireBaseAppInstanceIdApi;
import com.renteto.feature.guide.NBRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.news.routing.DeepLinkMatcher;

public final class ActionFunction implements Function1 {
    public final int kind;

    public ActionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        // Kind 0 sends the app instance id only when the string is non-null; kinds 1 and 2 just
        // cast the argument, so a wrong type still throws ClassCastException. Any other kind
        // routes a deep link.
        switch (kind) {
            case 0:
                String str = (String) o;
                if (str != null) {
                    new CreateFireBaseAppInstanceIdApi(null).setAppInstanceId(str).dispatch();
                }
                return Unit.INSTANCE;
            case 1:
                // the argument is only cast
                t_2.a_2 placement = (t_2.a_2) o;
                return Unit.INSTANCE;
            case 2:
                t_2.a_2 placement2 = (t_2.a_2) o;
                return Unit.INSTANCE;
            default:
                return NBRouter.configureOpenMedia((DeepLinkMatcher) o);
        }
    }
}
