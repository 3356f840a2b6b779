/*
 * Function1 that forwards each incoming l2.G_2 value to CommunityPostFragment.onBodyChanged. With
 * it go six objects captured at construction: the fragment, an s2_2, a coroutine scope, a list and
 * two u0_2 states. Every invocation reuses those same captured references.
 */
package com.renteto.feature.community.post;

import b1.s2_2;

import i1.u0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PostScopeLoader implements Function1 {
    public final CommunityPostFragment fragment;
    public final CoroutineScope scope;
    public final List items;
    public final s2_2 uiState;
    public final u0_2 firstState;
    public final u0_2 secondState;

    public PostScopeLoader(CommunityPostFragment fragment, s2_2 uiState, CoroutineScope scope, List items, u0_2 firstState, u0_2 secondState) {
        this.fragment = fragment;
        this.uiState = uiState;
        this.scope = scope;
        this.items = items;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to l2.G_2, so any other type fails with ClassCastException before
        // the handler runs.
        return CommunityPostFragment.onBodyChanged(this.fragment, this.uiState, this.scope, this.items, this.firstState, this.secondState, (l2.G_2)value);
    }
}
