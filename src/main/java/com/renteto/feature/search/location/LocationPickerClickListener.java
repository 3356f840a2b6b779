/*
 * Click listener that carries a Location2, a from-search flag and a picker callback, all fixed at
 * construction. Each click passes them, with the clicked view, to SearchLocationVH.onDetailClick.
 */
package com.renteto.feature.search.location;

import android.view.View;

import app.weather.Location2;

public final class LocationPickerClickListener implements View.OnClickListener {

    public final Location2 searchCallback;
    public final boolean   fromSearch;
    public final LocationPickerCallback pickerCallback;

    public LocationPickerClickListener(LocationPickerCallback pickerCallback, boolean fromSearch, Location2 searchCallback) {
        this.pickerCallback = pickerCallback;
        this.fromSearch = fromSearch;
        this.searchCallback = searchCallback;
    }

    @Override
    public final void onClick(View view) {
        SearchLocationVH.onDetailClick(this.searchCallback, this.fromSearch, this.pickerCallback, view);
    }
}
