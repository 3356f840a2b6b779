/*
 * Function1 bound to a BaseFragment and one extra object. On invoke it casts both, plus the
 * argument, to the types the selected branch needs and calls a static handler. Kind 0 handles a
 * LinkedHashSet with a u0_2 extra on CommunityPostFragment; any other kind sets a reaction list
 * title from a profile result.
 */
package com.renteto.feature.community.post;

import app.ui.binding.ListScreenBinding;

import com.renteto.feature.profile.UnifiedProfileResult;
import com.renteto.feature.profile.v1.ReactionListFragment;

import com.renteto.nbui.arch.BaseFragment;

import i1.u0_2;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class PostSetHandler implements Function1 {
    public final BaseFragment fragment;
    public final Object extra;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostSetHandler(BaseFragment fragment, Object extra, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                return ReactionListFragment.setSelfTitle((ReactionListFragment)this.fragment, (ListScreenBinding)this.extra, (UnifiedProfileResult)value);
            }
            // Kind 0 matches this empty label and leaves the switch, reaching the image set call
            // after it.
            case 0: 
        }
        return CommunityPostFragment.onImageSetChanged((CommunityPostFragment)this.fragment, (u0_2)this.extra, (LinkedHashSet)value);
    }
}
