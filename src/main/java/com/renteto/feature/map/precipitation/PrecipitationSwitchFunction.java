/*
 * A single Function1 whose invoke runs one of two bodies, picked by switchingKind, using
 * defaultValue and value as that body's captured objects. Kind 0 passes a clicked view to
 * TimelinePlayer.handleClick along with the captured player and listener. Every other kind adds
 * value to the j list of defaultValue and returns a new t0_2 built from both.
 */
package com.renteto.feature.map.precipitation;

import android.view.View;

import kotlin.jvm.functions.Function1;

import t1.t_2;

import x0.q0_2;
import x0.t0_2;

public final class PrecipitationSwitchFunction implements Function1 {
    public final int switchingKind;
    public final Object defaultValue;
    public final Object value;

    public PrecipitationSwitchFunction(int switchingKind, Object defaultValue, Object value) {
        this.switchingKind = switchingKind;
        this.defaultValue = defaultValue;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // switchingKind selects which of the merged lambda bodies runs
        switch (this.switchingKind) {
            case 0: {
                // The casts here and in the default branch throw ClassCastException if the
                // captured objects do not match the kind chosen at construction.
                TimelinePlayer.OnPlaySeekbarActionListener listener = (TimelinePlayer.OnPlaySeekbarActionListener) this.value;
                View view = (View) obj;
                return TimelinePlayer.handleClick((TimelinePlayer) this.defaultValue, listener, view);
            }
            default: {
                q0_2 holder = (q0_2) this.defaultValue;
                t_2 list = holder.j;
                q0_2 item = (q0_2) this.value;
                list.add(item);
                return new t0_2(holder, item);
            }
        }
    }
}
