/*
 * Zero-argument function that binds one object and a kind code, then on invoke hands the object to
 * the call chosen by kind: 0 sets the Crashlytics user id, 1 and 2 call SimpleSpinnerKt and
 * ReactionCrimeRadioCardView helpers, and every other value treats the object as a Function0.
 */
package app.telemetry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renteto.feature.devmode.itemviews.SimpleSpinnerKt;
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;
import com.renteto.feature.nia.ui.ItemsBottomSheetDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import state.SpinnerState;

public final class DeferredValueTask implements Function0 {
    public final int kind;
    public final Object item;

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> {
                FirebaseCrashlytics.getInstance().setUserId((String) this.item);
                yield Unit.INSTANCE;
            }
            case 1 -> SimpleSpinnerKt.onSpinnerClick((SpinnerState) this.item);
            case 2 -> ReactionCrimeRadioCardView.findBtnDislike((ReactionCrimeRadioCardView) this.item);
            default -> ItemsBottomSheetDialogKt.invokeCancelAction((Function0) this.item);
        };
    }

    /**
     * Arguments come as (object, kind), the reverse of ArgBoundTask's (kind, ...) order.
     */
    public DeferredValueTask(Object object, int n) {
        this.kind = n;
        this.item = object;
    }
}
