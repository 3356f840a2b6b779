/*
 * One-argument callback that holds only a kind. Kind 0 passes a String to
 * DevModeV2ViewModel.setH5DebugHost, and any other kind inflates a header card from a Context.
 */
package com.renteto.feature.devmode.ui;

import android.content.Context;

import com.renteto.feature.minidrama.ui.AndroidHeaderCardKt;

import kotlin.jvm.functions.Function1;

public final class DevModeV2SwitchFunction1 implements Function1 {
    public final int kind;

    public DevModeV2SwitchFunction1(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return DevModeV2ViewModel.setH5DebugHost((String) arg);
            default:
                return AndroidHeaderCardKt.inflateHeaderCard((Context) arg);
        }
    }
}
