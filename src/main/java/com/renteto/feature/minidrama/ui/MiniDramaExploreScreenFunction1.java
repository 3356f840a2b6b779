/*
 * Kotlin Function1 that casts its argument to I0.v_2 and returns gridItemKey for it.
 */
package com.renteto.feature.minidrama.ui;

import kotlin.jvm.functions.Function1;

public final class MiniDramaExploreScreenFunction1 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MiniDramaExploreScreenKt$MiniDramaExploreScreen$2
                .gridItemKey((I0.v_2) obj);
    }
}
