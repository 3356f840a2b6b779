/*
 * A two-argument Compose callback taking a Composer and an Integer and serving two call sites
 * chosen by the branch code. Case 0 works as a restart block that calls boxSlot again with the
 * captured modifier, content and flags. Any other branch forwards to the weather daily-detail
 * content with the stored flags and the Integer from the call.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renteto.feature.content.weather2.bean.WeatherDailyDetail;
import com.renteto.feature.content.weather2.compose.Destination;
import com.renteto.feature.content.weather2.compose.WeatherCalenderPageKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    public final int branch;
    public final Object subject;
    public final Object destination;
    public final int flags;

    /**
     * The constructor takes its arguments in the order subject, flags, branch, destination, which
     * differs from the field order, so take care when calling it.
     */
    public DispatchFunction2(Object subject, int flags, int branch, Object destination) {
        this.branch = branch;
        this.subject = subject;
        this.destination = destination;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int branch = this.branch;
        Composer composer = (Composer) first;
        Integer integer = (Integer) second;
        switch (branch) {
            case 0: {
                // Dereferences the Integer, so a null second argument throws a
                // NullPointerException here.
                integer.getClass();
                // Bit 0 is set on the captured flags before the call goes on, so the restarted
                // call is forced to run. For example, stored flags 6 become 7 before
                // updateChangedFlags adjusts them.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda e = (ComposableLambda) this.destination;
                SlotLayouts.boxSlot((Modifier) subject, e, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing here also fails on a null Integer. The stored flags and this call value
                // reach the helper as separate ints.
                int intValue = integer;
                return WeatherCalenderPageKt.dailyDetailContent(
                        (WeatherDailyDetail) subject,
                        (Destination) this.destination,
                        this.flags,
                        composer,
                        intValue
                );
            }
        }
    }
}
