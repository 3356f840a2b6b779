/*
 * Sends a list result to one of two handlers chosen by type. Type 0 passes it to
 * SafetyMapActivity's search-results handler together with the adapter. Any other type passes it
 * to SavedListFragment's load-more handler together with second cast to O_2.
 */
package com.renteto.feature.map;

import com.renteto.feature.profile.v1.SavedListFragment;
import com.renteto.feature.profile.v1.SavedListFragment$onViewCreated$1$2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListResultFunction implements Function1 {

    public final int type;
    public final Object first;
    public final Object second;

    public ListResultFunction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // The list is only cast to raw List, so element types are never checked here.
        switch (this.type) {
            case 0:
                return SafetyMapActivity.onSearchResultsChanged((SafetyMapActivity) this.first, (PlaceListAdapter) this.second, (List) obj);
            default:
                return SavedListFragment$onViewCreated$1$2.onLoadMoreResult((SavedListFragment) this.first, (androidx.lifecycle.O_2) this.second, (List) obj);
        }
    }
}
