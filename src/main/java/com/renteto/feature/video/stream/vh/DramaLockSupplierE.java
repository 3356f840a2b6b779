/*
 * Function0 whose invoke returns DramaLockHolderKt.noOpUrlPreviewSecond(), for use wherever a
 * Kotlin lambda is expected.
 */
package com.renteto.feature.video.stream.vh;

import kotlin.jvm.functions.Function0;

public final class DramaLockSupplierE implements Function0<Object> {
    @Override
    public final Object invoke() {
        return DramaLockHolderKt.noOpUrlPreviewSecond();
    }
}
