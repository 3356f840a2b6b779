/*
 * Adapts three callbacks to Kotlin's single-argument function interface around one stored target.
 * Kind 0 hands a Boolean play state to the marker list adapter, and kind 1 hands a loaded feed to
 * the UGC contents fragment. Any other kind trims the argument list to elements also in the target
 * collection.
 */
package com.renteto.feature.map;

import com.renteto.feature.videocreator.videomanagement.list.UgcContentsListFragment;
import com.renteto.feature.videocreator.videomanagement.list.VideoManagementFeed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MarkerListResultFunction implements Function1 {
    // Selects which handler receives the argument.
    public final int kind;
    public final Object target;

    public MarkerListResultFunction(Object target, int index) {
        this.kind = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        Object result;
        switch (this.kind) {
            case 0:
                result = MarkerListAdapter.onLivePlayStateChanged((MarkerListAdapter) this.target,
                        (Boolean) o);
                break;
            case 1:
                result = UgcContentsListFragment.onFeedLoaded((UgcContentsListFragment) this.target,
                        (VideoManagementFeed) o);
                break;
            default:
                // retainAll changes the argument list in place; its boolean result, true if
                // anything was removed, is boxed and returned.
                result = ((List) o).retainAll((Collection) this.target);
        }

        return result;
    }
}
