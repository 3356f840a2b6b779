/*
 * Captures a marker list adapter, a position and a LargeCardBinding. When invoked with a
 * ScatteredPointsList, it passes all four to the adapter's crime-detail points handler and returns
 * that handler's result.
 */
package com.renteto.feature.map;

import app.ui.binding.LargeCardBinding;

import kotlin.jvm.functions.Function1;

public final class MarkerScatteredPointsFunction implements Function1 {
    public final MarkerListAdapter adapter;
    public final int position;
    public final LargeCardBinding item;

    /**
     * The binding comes first here, though it is assigned last.
     */
    public MarkerScatteredPointsFunction(LargeCardBinding item,
                                         MarkerListAdapter adapter,
                                         int position) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        return MarkerListAdapter.onCrimeDetailPointsLoaded(this.adapter,
                this.position,
                this.item,
                (ScatteredPointsList) o);
    }
}
