/*
 * One-argument factory that casts its argument to Context and returns what
 * DevModeV2Activity$onCreate$1$1.createView builds from it.
 */
package com.renteto.feature.devmode.ui;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class DevModeV2ContextFunction implements Function1 {
    @Override
    public final Object invoke(Object context) {
        return DevModeV2Activity$onCreate$1$1.createView((Context) context);
    }
}
