/*
 * No-argument thunk whose kind picks the result: a scroll span length, a required non-null
 * LayoutCoordinates, or the value of one of two static helpers.
 */
package app.lazylist;

import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.subscription.ui.ipa.IapViewModel;
import com.renteto.feature.subscription.ui.ipa.TestIapActivityKt;

import kotlin.jvm.functions.Function0;

public final class ThunkSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScrollableLazyState state = (ScrollableLazyState) this.target;
                // Subtracts start from end before converting to float, so end 900 and start 300
                // give 600.0f.
                return Float.valueOf((float) (state.scrollPosition.end() - state.scrollPosition.start()));
            case 1:
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) ((androidx.compose.runtime.MutableState) this.target).getValue();
                if (value != null) {
                    return value;
                }
                // A null state value is reported through checkFailed and then ends in
                // UnreachableException, so callers never receive null.
                checks.Preconditions.checkFailed("Required value was null.");
                throw new lang.UnreachableException(0);
            case 2:
                return FeedNativeVideoBigCardVH.getFeedItemCount((FeedNativeVideoBigCardVH) this.target);
            default:
                return TestIapActivityKt.loadProducts((IapViewModel) this.target);
        }
    }
}
