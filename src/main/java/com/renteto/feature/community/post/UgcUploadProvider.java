/*
 * Stateless Function0 whose kind picks the result: kind 0 returns
 * CommunityPostViewsKt.previewTextTipNoOp(), and every other kind returns
 * UgcUploadManager.obtainShortPostRetrofit().
 */
package com.renteto.feature.community.post;

import com.renteto.feature.videocreator.uploading.UgcUploadManager;

import kotlin.jvm.functions.Function0;

public final class UgcUploadProvider implements Function0 {
    // Selects which call this instance forwards to.
    public final int kind;

    public UgcUploadProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return UgcUploadManager.obtainShortPostRetrofit();
            }
            case 0: {
                return CommunityPostViewsKt.previewTextTipNoOp();
            }
        }
    }
}
