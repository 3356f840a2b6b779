/*
 * Click listener that passes a fixed position and binding, along with the clicked view, to
 * SafetyMapActivity's risk-item handler, all captured when the listener is built.
 */
package com.renteto.feature.map;

import android.view.View;

import databinding.SafetyMapBinding;

public final class SafetyMapPositionClickListener implements View.OnClickListener {

    public final SafetyMapActivity activity;
    public final SafetyMapBinding binding;
    public final int position;

    /**
     * The constructor takes position first, but the handler receives the activity first.
     */
    public SafetyMapPositionClickListener(int position, SafetyMapBinding binding, SafetyMapActivity activity) {
        this.activity = activity;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SafetyMapActivity.onRiskItemClick(this.activity, this.position, this.binding, view);
    }
}
