/*
 * Supplies a constant or a helper's result without arguments, picked by kind. Kind 0 yields true,
 * kinds 1 and 2 return the results of static helpers, and any other kind returns
 * StateHolder.INSTANCE.
 */
package app.scroll;

import androidx.compose.foundation.f_2;

import com.renteto.feature.community.detail.CommunityDetailViewsKt;
import com.renteto.feature.community.item.basicItem.MediaHeaderItem2Kt;

import locals.LocalKey;
import app.state.StateHolder;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {

    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                float f = DefaultConstants.defaultValue;
                // true is autoboxed to Boolean.TRUE.
                return true;
            case 1:
                return CommunityDetailViewsKt.doNothingElse();
            case 2:
                return MediaHeaderItem2Kt.onPreviewFeedbackClick();
            default:
                LocalKey key = f_2.a;
                return StateHolder.INSTANCE;
        }
    }
}
