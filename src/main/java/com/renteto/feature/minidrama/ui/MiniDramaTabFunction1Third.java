/*
 * Kotlin Function1 that casts its argument to I0.v_2 and returns thirdItemSpan for it.
 */
package com.renteto.feature.minidrama.ui;

import kotlin.jvm.functions.Function1;

public final class MiniDramaTabFunction1Third implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MiniDramaTabScreenKt$MiniDramaTabScreen$3.thirdItemSpan(
                (I0.v_2) obj);
    }
}
