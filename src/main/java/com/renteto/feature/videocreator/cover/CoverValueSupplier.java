/*
 * Supplies a value on each invoke, chosen by the kind code set at construction: kind 0 creates a
 * cover through PostCoverViewModel, and every other kind returns the result of
 * DebugProbesImpl.a().
 */
package com.renteto.feature.videocreator.cover;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class CoverValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public CoverValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PostCoverViewModel.createCover();
            default:
                return DebugProbesImpl.a();
        }
    }
}
