/*
 * Keeps an action and a flags int, and on each invoke unboxes the Integer changed mask and passes
 * all four values to postWelcomePageRecompose.
 */
package com.renteto.feature.community.post;

import i1.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostViewsQLambda implements Function2 {
    public final int flags;
    public final Function0 action;

    public PostViewsQLambda(int flags, Function0 action) {
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CommunityPostViewsKt.postWelcomePageRecompose(this.action, this.flags, (m_2)composer, ((Integer)changed).intValue());
    }
}
