/*
 * Function1 whose kind picks the result. Kind 0 gives the target button group binding, the extra
 * fragment and the received list to NonEmailLoginFragment.updateLoginButtons and returns what that
 * call returns. Any other kind ignores the argument and builds a CardStateResult from the target
 * holder and the extra entry.
 */
package com.renteto.feature.guide.login.fragments;

import app.ui.binding.ButtonGroupBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

import anim.CardStateHolder;
import state.CardStateResult;

public final class LoginResultFunction implements Function1{
    public final int kind;
    public final Object target;
    public final Object extra;

    public LoginResultFunction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
        case 0:
            return NonEmailLoginFragment.updateLoginButtons((ButtonGroupBinding) target, (NonEmailLoginFragment) extra, (List) obj);
        default:
            return new CardStateResult((CardStateHolder) target, (CardStateHolder.Entry) extra);
        }
    }
}
