/*
 * Captures two A_2 jobs, the fragment and two u0_2 states, and on invoke passes all five to
 * CommunityPostFragment.onFocusCallback, returning its result. The constructor's first job
 * argument is stored as quotaCheckDebounceJob and forwarded first, matching the call's parameter
 * order.
 */
package com.renteto.feature.community.post;

import A1.A_2;

import i1.u0_2;

import kotlin.jvm.functions.Function0;

public final class PostRunnable0 implements Function0 {
    public final A_2 autoSaveJob;
    public final A_2 quotaCheckDebounceJob;
    public final CommunityPostFragment fragment;
    public final u0_2 firstState;
    public final u0_2 secondState;

    public PostRunnable0(A_2 quotaCheckDebounceJob, A_2 autoSaveJob, CommunityPostFragment fragment, u0_2 firstState, u0_2 secondState) {
        this.quotaCheckDebounceJob = quotaCheckDebounceJob;
        this.autoSaveJob = autoSaveJob;
        this.fragment = fragment;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        return CommunityPostFragment.onFocusCallback(this.quotaCheckDebounceJob, this.autoSaveJob, this.fragment, this.firstState, this.secondState);
    }
}
