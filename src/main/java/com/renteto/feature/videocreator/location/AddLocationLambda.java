/*
 * A one-argument function whose body is chosen by type. Type 0 passes a list to
 * AddLocationFragment.onNearbyPoiListChanged, with receiver as the fragment and argument as the
 * adapter. Any other type stores or removes the input in receiver's b field, keyed by argument.
 */
package com.renteto.feature.videocreator.location;

import com.renteto.feature.videocreator.utils.MultiSelectListAdapter;

import java.util.List;

import k2.A_2;
import k2.B_2;
import k2.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddLocationLambda implements Function1 {
    public final int type;

    public final Object receiver;

    public final Object argument;

    /**
     * receiver and argument stay untyped here and are cast only in invoke, so a mismatch with type
     * fails at call time.
     */
    public AddLocationLambda(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // type selects which of the two shared bodies runs
        switch (this.type) {
            case 0:
                List list = (List) obj;
                return AddLocationFragment.onNearbyPoiListChanged((AddLocationFragment) this.receiver, (MultiSelectListAdapter) this.argument, list);
            default:
                A_2 key = (A_2) this.receiver;
                z_2 value = (z_2) this.argument;
                B_2 entry = (B_2) obj;
                // Holding receiver's a field as the lock keeps the put or remove atomic against
                // other code locking the same object.
                synchronized (key.a) {
                    // When c() is true the input is put under argument, replacing any earlier
                    // entry; otherwise that key is removed.
                    if (entry.c()) {
                        B_2 cacheEntryPut = key.b.put(value, entry);
                    } else {
                        B_2 cacheEntryRemove = key.b.remove(value);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
