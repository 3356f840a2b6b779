/*
 * Function1 that pairs two captured objects with each incoming value and passes all three to a
 * static change handler chosen by kind. On the kind 0 path the value is a hashtag suggestion List
 * and the extra an S_2. Otherwise the owner, extra and value are cast to profile header types.
 */
package com.renteto.feature.community.post;

import app.ui.binding.LargeLayoutBinding;

import androidx.lifecycle.S_2;

import com.renteto.feature.profile.UnifiedProfileResult;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PostResultHandler implements Function1 {
    public final Object extra;
    public final Object owner;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostResultHandler(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                return UnifiedProfileHeaderFragment.onProfileResultChanged((UnifiedProfileHeaderFragment)this.owner, (LargeLayoutBinding)this.extra, (UnifiedProfileResult)value);
            }
            // Kind 0 falls out of the switch to the view model call below; all other kinds have
            // already returned from the default branch.
            case 0: 
        }
        return CommunityPostCreationViewModel.onSuggestionHashtagListChanged((CommunityPostCreationViewModel)this.owner, (S_2)this.extra, (List)value);
    }
}
