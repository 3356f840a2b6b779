/*
 * Returns a new value on each call, chosen by type. Type 0 returns
 * VideoLocationViewModel.createRetrofit(), type 1 returns a new h_2 built with 0, and any other
 * type returns a new r0_2.
 */
package com.renteto.feature.videocreator.location;

import kotlin.jvm.functions.Function0;

import s1.h_2;

import z0.r0_2;

public final class LocationSupplier implements Function0 {
    public final int type;

    public LocationSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // type selects which of the shared bodies runs
        switch (this.type) {
            case 0:
                return VideoLocationViewModel.createRetrofit();
            case 1:
                return new h_2(0);
            default:
                return new r0_2();
        }
    }
}
