/*
 * Produces one of three values on demand through Kotlin's no-argument function interface, using
 * one stored source whose type depends on kind. Kind 0 asks the safety map helper to refetch its
 * data. Kind 1 passes the source and its field k to y0_2.a. Any other kind calls i_2.c with the
 * name kotlin.Unit, an empty SerialDescriptor array and an Hd.w_2 built from the source and 6.
 */
package com.renteto.feature.map;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

import qh.f_2;
import qh.i_2;
import qh.k_2;

import sh.r0_2;
import sh.y0_2;

public final class SafetyMapSupplier implements Function0 {
    // Selects which value is produced.
    public final int kind;
    public final Object source;

    public SafetyMapSupplier(Object source, int index) {
        this.kind = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = NewSafetyMapHelper.refetchSafetyMapData((NewSafetyMapHelper) this.source);
                break;
            case 1:
                f_2 descriptor = (f_2) this.source;
                result = y0_2.a(descriptor, descriptor.k);
                break;
            default:
                result = i_2.c("kotlin.Unit", k_2.d_2.a, new SerialDescriptor[0],
                        new Hd.w_2((r0_2) this.source, 6));
        }

        return result;
    }
}
