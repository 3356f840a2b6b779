/*
 * Wraps the map's own view in a TouchableWrapper so touches on the map pass through it, while
 * getView returns the unwrapped map view kept in mOriginalContentView.
 */
package com.renteto.feature.map.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.SupportMapFragment;

public class NBSupportMapFragment extends SupportMapFragment {
    public View mOriginalContentView;
    public TouchableWrapper mTouchView;
    @Override
    public View getView() {
        return mOriginalContentView;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Stays null until onCreateView runs, so getView returns null before then.
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mOriginalContentView);
        return mTouchView;
    }
}
