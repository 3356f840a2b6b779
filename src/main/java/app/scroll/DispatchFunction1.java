/*
 * Wraps several one-argument actions behind one Function1 class and picks the action by the kind
 * given to the constructor. Kinds 1 to 3 and the default hand the argument to a static helper and
 * return its result.
 */
package app.scroll;

import android.content.Context;

import com.renteto.feature.devmode.ui.DevModeV2ViewModel;
import com.renteto.feature.guide.NBRouter;
import com.renteto.feature.nia.ui.NiaViewModel;
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity;

import app.news.routing.DeepLinkMatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {

    public final int kind;

    public DispatchFunction1(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 only unboxes the Float and returns Unit. A null argument throws
            // NullPointerException on unboxing.
            case 0:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            case 1:
                return DevModeV2ViewModel.openTestIap((Context) obj);
            case 2:
                return NBRouter.configureCommunityPostPath((DeepLinkMatcher) obj);
            case 3:
                return NiaViewModel.ignoreNiaOptionsError((Exception) obj);
            // Every kind above 3, and any negative kind, lands here and passes the argument on
            // uncast.
            default:
                return TopicDetailActivity.buildExposureItem(obj);
        }
    }
}
