/*
 * Binds one object to a no-argument function and, on invoke, interprets it by caseId: a Context to
 * open, a fragment to resume, a list of KType, or a holder whose stored value is converted.
 */
package com.renteto.feature.audio.radio;

import android.content.Context;

import com.renteto.feature.video.stream.VideoStreamFragment;

import i1.s1_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import q2.e_2;

/** Single-argument action; caseId selects which handler runs. */
public final class OwnerSupplier implements Function0 {
    public final int caseId;
    public final Object owner;

    public OwnerSupplier(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CrimeRadioPageKt.openRadioList((Context) this.owner);
            case 1:
                return VideoStreamFragment.resumeCameraOrManage((VideoStreamFragment) this.owner);
            case 2:
                // Throws IndexOutOfBoundsException when the list is empty; only the first type's
                // classifier is returned.
                return ((KType) ((List) this.owner).get(0)).getClassifier();
            default:
                e_2 holder = (e_2) this.owner;
                // the constant is two packed NaN floats, used as the unset marker
                if (((B1.k_2) holder.d.getValue()).a != 9205357640488583168L) {
                    s1_2 valueState = holder.d;
                    if (!B1.k_2.e(((B1.k_2) valueState.getValue()).a)) {
                        return holder.b.b(((B1.k_2) valueState.getValue()).a);
                    }
                }
                // Reached when the value equals the unset marker or when B1.k_2.e returns true for
                // it, so holder.b.b is skipped.
                return null;
        }
    }
}
