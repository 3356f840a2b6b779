/*
 * Function0 that runs one of five no-argument actions on its target, chosen by kind. Kinds 0 to 2
 * call a static helper on a fragment or view holder and return its result. Kind 3 builds a value
 * from the holder's value through ValueFactory. Any other kind invokes the target's onClick and
 * returns Boolean.TRUE.
 */
package com.renteto.feature.guide.login.fragments;

import com.renteto.feature.guide.v1.SelectLocationExpVH;
import com.renteto.feature.map.MarkerVerticalDetailBottomFragment;

import kotlin.jvm.functions.Function0;

import provider.ValueHolder;
import provider.ValueFactory;

import semantics.PlaybackButtonSemantics;

public final class LoginResultSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public LoginResultSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            return VerifyEmailFragment.shutdownExecutor((VerifyEmailFragment) target);
        case 1:
            return SelectLocationExpVH.findNextBtn((SelectLocationExpVH) target);
        case 2:
            return MarkerVerticalDetailBottomFragment.dismissListUnitAlt((MarkerVerticalDetailBottomFragment) target);
        case 3:
            return ValueFactory.create(((ValueHolder) target).value);
        default:
            ((PlaybackButtonSemantics) target).onClick.invoke();
            return Boolean.TRUE;
        }
    }
}
