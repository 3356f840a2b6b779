/*
 * Zero-argument provider with no captured state. Kind picks between two fixed returns and a branch
 * that always throws.
 */
package com.renteto.feature.community.post;

import Rg.j_2;

import com.renteto.feature.newslist.vh.SafetyMapReportVH;

import kotlin.jvm.functions.Function0;

public final class PostDefaultProvider implements Function0 {
    // Selects which call this instance forwards to.
    public final int kind;

    public PostDefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Kinds other than 0 and 1 reach this branch. It calls i1.v_2.d with a message and
                // then throws j_2, so invoke never returns a value for them.
                i1.v_2.d("Unexpected call to default provider");
                throw new j_2(0);
            }
            case 1: {
                return SafetyMapReportVH.returnUnit();
            }
            case 0: {
                return CommunityPostViewsKt.postWelcomeNoOp();
            }
        }
    }
}
