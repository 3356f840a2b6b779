/*
 * Wraps a boolean so a one-argument Kotlin function can build a font text view from the Context it
 * receives, passing that flag along.
 */
package com.renteto.feature.home.util;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class BoolContextFunction implements Function1 {

    public final boolean flag;

    public BoolContextFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        return SearchUtilKt.createFontTextView((Context) obj, this.flag);
    }
}
