/*
 * Stateless Function0 returning a fixed result chosen by kind: kind 0 gives
 * CommunityPostViewsKt.textTipNoOp(), and any other value gives
 * LocationVideoListFragment.provideDefault().
 */
package com.renteto.feature.community.post;

import com.renteto.feature.video.location.LocationVideoListFragment;

import kotlin.jvm.functions.Function0;

public final class PostViewsOrLocationProvider implements Function0 {
    // Selects which call this instance forwards to.
    public final int kind;

    public PostViewsOrLocationProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return LocationVideoListFragment.provideDefault();
            }
            case 0: {
                return CommunityPostViewsKt.textTipNoOp();
            }
        }
    }
}
