/*
 * Zero-argument function that holds a kind code and two bound objects and, when invoked, does one
 * of two things with them: kind 0 sets a Crashlytics custom key, and any other kind passes both
 * objects to CommunityCardItem.clickFeedbackOf.
 */
package app.telemetry;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renteto.feature.community.item.CommunityCardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArgBoundTask implements Function0 {
    public final int kind;
    public final Object attribute;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Both fields must be Strings here, or the cast throws ClassCastException.
                FirebaseCrashlytics.getInstance().setCustomKey((String) this.attribute, (String) this.value);
                return Unit.INSTANCE;
            }
            default: {
                return CommunityCardItem.clickFeedbackOf((CommunityCardItem) this.attribute, (Context) this.value);
            }
        }
    }

    public ArgBoundTask(int n, Object object, Object object2) {
        this.kind = n;
        this.attribute = object;
        this.value = object2;
    }
}
