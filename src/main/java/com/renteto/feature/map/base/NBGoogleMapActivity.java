/*
 * Base map screen: onCreate sets the shared map layout, shows or hides the app bar per
 * showActionBar, inflates the subclass's content into layout_content, and then asks the map
 * fragment for its map. The map arrives later in onMapReady and is kept in mMap, so mMap is still
 * null while renderContentLayout runs.
 */
package com.renteto.feature.map.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.renteto.R;
import com.renteto.feature.widgets.dialog.promo.BottomPromoAppBaseActivity;

import org.jetbrains.annotations.NotNull;

public abstract class NBGoogleMapActivity extends BottomPromoAppBaseActivity implements OnMapReadyCallback, TouchableWrapper.UpdateMapAfterUserInteraction {
    protected GoogleMap mMap;
    protected NBSupportMapFragment mapFragment; // Fragment that contains the map
    protected FrameLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_base);

        if (showActionBar()) {
            setupActionBar();
        } else {
            View appBarLayout = findViewById(R.id.app_bar);

            appBarLayout.setVisibility(View.GONE);
        }

        contentLayout = findViewById(R.id.layout_content);
        initContentLayout();
        // Set up map
        FragmentManager fm = getSupportFragmentManager();
        // The layout's map fragment must be an NBSupportMapFragment; when none is found,
        // getMapAsync is never called and mMap stays null.
        mapFragment = (NBSupportMapFragment) fm.findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    public boolean showActionBar() {
        return true;
    }

    public abstract int getContentLayoutRes();

    public abstract void renderContentLayout(ViewGroup contentLayout);

    private void initContentLayout() {
        contentLayout.removeAllViews();
        // The subclass renders the content view before it is added to contentLayout, so
        // renderContentLayout works on a detached view.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(getContentLayoutRes(), null, false);
        renderContentLayout(contentView);
        contentLayout.addView(contentView);
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        // Override in subclass
    }
    @Override
    public void onMapReady(@NonNull @NotNull GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();

        // The title is set after the base setup, replacing any title set there.
        setTitle(R.string.local_map);
    }
}
