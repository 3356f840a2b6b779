/*
 * Shows a map with one of three data layers (safety, precipitation or weather alert), chosen from
 * a tab strip and fetched for the visible region by one helper per layer. onCreate reads the
 * starting layer, a spotlight center, an id, a day range and a location from a deep link or intent
 * extras, picks a fallback location and builds the tabs. onMapReady creates the helpers, sets zoom
 * and camera, and registers for camera-idle events so each stop of the camera refetches the
 * current layer. mapTypeIndex is the shared state that selects the helper, the default zoom and
 * the minimum zoom, and switching it clears every layer before fetching. Read time is measured
 * between resume and pause and reported on back and background events.
 */
package com.renteto.feature.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.CommonNavigator;
import com.renteto.common.trackevent.bean.ArticleParams;
import com.renteto.common.trackevent.bean.ClickDocParams;
import com.renteto.data.PushData;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.home.util.HomeUtil;
import com.renteto.feature.map.alert.WeatherAlertMapHelper;
import com.renteto.feature.map.base.NBGoogleMapActivity;
import com.renteto.feature.map.precipitation.PrecipitationMapHelper;
import com.renteto.feature.map.safety.SafetyMapHelper;
import com.renteto.feature.map.safety.SafetyTimeRange;
import com.renteto.feature.settings.DialogBuilder;
import com.renteto.infra.ui.AppSessionTracker;
import com.renteto.infra.ui.ThemeManager;

import app.work3.DisplayUtils;
import ads.events.NewsEventReporter;
import app.weather.Location2;
import navigator.Navigator;
import app.common.ui.LocationHelper2;
import app.source.SourcePage;

public class LocalMapActivity
        extends NBGoogleMapActivity
        implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationButtonClickListener {

    private static final String TAG = "LocalMapActivity";

    /**
     * Index of the LocalMapType on screen. It starts from the intent and changes only through
     * onMapTypeSelected.
     */
    private int mapTypeIndex;
    /**
     * The three helpers are built in onMapReady, so they are null until the map is ready.
     */
    private SafetyMapHelper sMapHelper;
    private PrecipitationMapHelper pMapHelper;
    private WeatherAlertMapHelper wMapHelper;
    /**
     * Center asked for by the caller. It wins over myLocation when the camera first moves.
     */
    private LatLng spotlightLocation;
    private LatLng myLocation;
    /**
     * The map's own location button, kept hidden and clicked by requestMyLocation.
     */
    private View originLocationBtn;
    private Location2 preLocation;
    /**
     * Range from the "day_count" extra, handed to both the safety helper and the tab adapter.
     */
    private SafetyTimeRange preTimeRange;
    private FrameLayout smartLayout;
    private NBUITabLayout typeTabLayout;
    private LocalMapTypeAdapter localMapTypeAdapter;

    private long timeStartUse;
    /**
     * Zero means no read span is open. mReadTime holds the milliseconds of spans already closed.
     */
    private long mReadStart = 0;
    private long mReadTime = 0;
    private FrameLayout centerTargetLayout;
    private String preId;
    private AlertDialog missingPermissionDialog;

    /**
     * Safety and precipitation fetch by visible bounds, while alerts fetch by the camera center
     * alone. That is why the center target overlay is shown only for alerts.
     */
    private void fetchMapData(int mapTypeIndex) {
        // Without a map nothing is fetched, and the overlay visibility is left as it was.
        if (mMap == null) return;

        LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;
        if (mapTypeIndex == LocalMapType.SAFETY.index) {
            if (sMapHelper != null) {
                sMapHelper.fetchSafetyMapData(bounds);
            }
            centerTargetLayout.setVisibility(View.GONE);
        } else if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            if (pMapHelper != null) {
                pMapHelper.fetchTimeFrame(bounds, mMap.getCameraPosition().zoom);
            }
            centerTargetLayout.setVisibility(View.GONE);
        } else if (mapTypeIndex == LocalMapType.WEATHER_ALERT.index) {
            if (wMapHelper != null) {
                wMapHelper.fetchWeatherAlertItems(mMap.getCameraPosition().target);
            }
            centerTargetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the map and each helper's own state. Null checks let it run before onMapReady, for
     * example from onDestroy.
     */
    private void clear() {
        if (mMap != null) {
            mMap.clear();
        }
        if (sMapHelper != null) {
            sMapHelper.clear();
        }
        if (pMapHelper != null) {
            pMapHelper.clear();
        }
        if (wMapHelper != null) {
            wMapHelper.clear();
        }
    }

    /**
     * Does nothing without location permission or while mMap is not ready yet.
     */
    @SuppressLint({"ResourceType", "MissingPermission"})
    private void enableMyLocation() {
        if (!LocationHelper2.hasLocationPermission() || mMap == null) return;

        mMap.setMyLocationEnabled(true);

        // The map's built-in my-location button has view id 2; it is hidden and clicked programmatically.
        View locationBtn = null;
        if (mapFragment != null &&
                mapFragment.getView() != null) {
            locationBtn = mapFragment.getView().findViewById(2);
            // Stored even when not found, so requestMyLocation simply skips the click.
            this.originLocationBtn = locationBtn;
            if (locationBtn != null) {
                locationBtn.setVisibility(View.GONE);
            }
        }
        // With the precipitation layer active, turning on the location layer halts that helper's
        // timer and download.
        if (pMapHelper != null &&
                mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            pMapHelper.stopTimerAndDownload();
        }
    }

    /**
     * Safety 12, precipitation 6, anything else (alerts) 10. setMinZoomLevel uses the same
     * numbers, so the default zoom is also the floor.
     */
    private int getDefaultZoomLevel() {
        if (mapTypeIndex == LocalMapType.SAFETY.index) {
            return 12;
        }
        if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            return 6;
        }
        return 10;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131559200;
    }

    @Override
    public void renderContentLayout(ViewGroup contentLayout) {
        // Container handed to all three helpers when they are built in onMapReady.
        smartLayout = contentLayout.findViewById(R.id.smart_layout);
    }

    public int getMapTypeIndex() {
        return mapTypeIndex;
    }

    @Override
    public void onBackPressed() {
        // Reported before leaving so the read time of this visit is sent.
        logClickDoc("goBack");
        // As task root, plain back would leave the app, so the home screen is opened and this
        // activity finished instead.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

        // The exit transition applies on both paths.
        overridePendingTransition(0, 2130772053);
    }

    @Override
    public void onCameraIdle() {
        // This listener is set in onMapReady only after the helpers exist, so they are used here
        // without null checks. The else branch covers alerts.
        LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;

        if (mapTypeIndex == LocalMapType.SAFETY.index) {
            sMapHelper.onCameraIdle();
            sMapHelper.fetchSafetyMapData(bounds);
        } else if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            pMapHelper.fetchTimeFrame(bounds, mMap.getCameraPosition().zoom);
        } else {
            wMapHelper.fetchWeatherAlertItems(mMap.getCameraPosition().target);
        }

        double centerLat = mMap.getCameraPosition().target.latitude;
        double centerLng = mMap.getCameraPosition().target.longitude;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: the location choice and renderTypeLayout read preLocation, mapTypeIndex
        // and preTimeRange.
        parseIntent();

        // Location priority is the intent's location, then LocationMgr's current one. Both
        // coordinates must be non-empty, or myLocation stays null and only a spotlight can move
        // the camera.
        if (preLocation != null &&
                !TextUtils.isEmpty(preLocation.latitude) &&
                !TextUtils.isEmpty(preLocation.longitude)) {
            myLocation = new LatLng(Double.parseDouble(preLocation.latitude),
                    Double.parseDouble(preLocation.longitude));
        } else {
            Location2 currentLocation = LocationMgr.getInstance().getCurrentLocation();
            if (currentLocation != null &&
                    !TextUtils.isEmpty(currentLocation.latitude) &&
                    !TextUtils.isEmpty(currentLocation.longitude)) {
                myLocation = new LatLng(Double.parseDouble(currentLocation.latitude),
                        Double.parseDouble(currentLocation.longitude));
            }
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // Either asks for permission or centers on the user.
        fab.setOnClickListener(v -> requestMyLocation());
        centerTargetLayout = findViewById(R.id.center_target_layout);

        typeTabLayout = findViewById(R.id.type_tab_layout);
        // typeTabLayout must be assigned before the tabs are built.
        renderTypeLayout();
    }

    @Override
    public void onDestroy() {
        clear();
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        super.onMapReady(googleMap);
        setMapStyle();
        setMapUI();
        // Only the safety helper gets the intent's id and time range.
        sMapHelper = new SafetyMapHelper(this, googleMap, smartLayout, preId, preTimeRange);
        pMapHelper = new PrecipitationMapHelper(this, googleMap, smartLayout);
        wMapHelper = new WeatherAlertMapHelper(this, googleMap, smartLayout);

        // Zoom is set first, then the floor. The later pan with newLatLng keeps that zoom, so
        // precipitation opens at 6 with a floor of 6.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(getDefaultZoomLevel()));
        setMinZoomLevel();

        if (spotlightLocation != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(spotlightLocation));
        } else if (myLocation != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(myLocation));
        }

        // Registered after the helpers are created, which onCameraIdle relies on.
        mMap.setOnCameraIdleListener(this);

        sMapHelper.initClusterManager();

        // Precipitation is fetched at once. Other layers get their first data when the camera goes
        // idle, and the alert overlay is shown here because fetchMapData is not called at start.
        if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            pMapHelper.fetchTimeFrame(bounds, mMap.getCameraPosition().zoom);
        } else if (mapTypeIndex == LocalMapType.WEATHER_ALERT.index) {
            centerTargetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // False lets the map run its default action of moving the camera to the user's location.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the open span. For example, a resume at 1000 and a pause at 4000 add 3000, and
        // the reset keeps logClickDoc from counting that time again.
        if (mReadStart > 0) {
            mReadTime += System.currentTimeMillis() - mReadStart;
            mReadStart = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are not handled here.
        if (requestCode != 2001) return;

        // Permission is checked again rather than reading grantResults. A grant resumes the
        // original request.
        if (LocationHelper2.hasLocationPermission()) {
            requestMyLocation();
        } else {
            showMissingPermissionError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a new read span for each resume.
        timeStartUse = System.currentTimeMillis();
        mReadStart = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs only when the session tracker reports that the app is not in the foreground.
        if (!AppSessionTracker.InstanceHolder.instance.getForeground()) {
            logClickDoc("gotoBackground");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // At this level all layers are dropped and the current one is refetched for the visible
        // region, and super is skipped. Other levels go to super.
        if (level == 15) {
            clear();
            fetchMapData(mapTypeIndex);
        } else {
            super.onTrimMemory(level);
        }
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        // A user gesture halts the precipitation helper's timer and download. The following camera
        // idle fetches frames for the new view.
        if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            pMapHelper.stopTimerAndDownload();
        }
    }

    /**
     * Only reachable from the dialog's settings button, so missingPermissionDialog is set.
     */
    private void onSettingsRequested(View view) {
        startActivity(IntentBuilder.buildAppDetailsSettings());
        missingPermissionDialog.dismiss();
    }

    /**
     * Only updates the safety tab's label in the adapter.
     */
    private void onTimeRangeSelected(SafetyTimeRange selectedTimeRange) {
        localMapTypeAdapter.setCrimeTimeRange(selectedTimeRange);
    }

    private void onMapTypeSelected(int newMapTypeIndex) {
        // Tapping the active tab opens the time-range dialog for safety and does nothing for other
        // layers.
        if (newMapTypeIndex == mapTypeIndex) {
            if (mapTypeIndex == LocalMapType.SAFETY.index) {
                sMapHelper.showSafetyTimeRangeDialog(this::onTimeRangeSelected);
            }
            return;
        }
        mapTypeIndex = newMapTypeIndex;
        // Keeps the tab highlight in step with the new index.
        Navigator pagerNavigator = typeTabLayout.navigator;
        if (pagerNavigator != null) {
            pagerNavigator.onPageSelected(mapTypeIndex);
        }
        // The old layer is cleared before the new one is fetched.
        clear();

        int defaultZoomLevel = getDefaultZoomLevel();
        // Zooms in only, never out. At zoom 8, switching to safety animates to 12; at 14 the zoom
        // stays.
        if (mMap != null && mMap.getCameraPosition().zoom < defaultZoomLevel) {
            mMap.animateCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel));
        }

        // The floor is set after the zoom so the new layer's minimum applies.
        if (mMap != null) {
            setMinZoomLevel();
        }
        fetchMapData(mapTypeIndex);
    }

    /**
     * Reports closed time plus the open span, then starts a new span from now. Each report
     * therefore covers the time since the previous one; with 3000 closed and a span opened 2000 ms
     * ago it sends 5000.
     */
    private void logClickDoc(String reason) {
        long timeElapsed = mReadTime;
        if (mReadStart > 0) {
            timeElapsed += System.currentTimeMillis() - mReadStart;
        }
        ClickDocParams params = new ClickDocParams();
        params.timeElapsed = timeElapsed;
        params.reason = reason;
        params.articleParams = new ArticleParams();
        // The id is the hash of fixed text plus the current time, prefixed with "FK_".
        params.articleParams.docid = "FK_" + ("local map" + System.currentTimeMillis()).hashCode();
        NewsEventReporter.reportClickDoc(params);
        mReadTime = 0;
        mReadStart = System.currentTimeMillis();
    }

    private void parseIntent() {
        // Deep links carry their values as query parameters; other launches use intent extras.
        if (HomeUtil.isFromDeepLink(getIntent())) {
            Uri uri = getIntent().getData();
            // A missing or unknown type falls back to safety.
            mapTypeIndex = LocalMapType.getIndexByType(uri.getQueryParameter("type"));

            String center = uri.getQueryParameter("center");
            if (!TextUtils.isEmpty(center)) {
                // The center is "lat,lng". Anything other than two parts is ignored, and so is a
                // non-numeric part. The id is only read when a center
                // is given.
                String[] location = center.split(",");
                if (location.length == 2) {
                    try {
                        spotlightLocation = new LatLng(Double.parseDouble(location[0]),
                                Double.parseDouble(location[1]));
                    } catch (NumberFormatException ignored) {
                    }
                }
                preId = uri.getQueryParameter("id");
            }

            PushData.fromIntent(getIntent(), getClass().getSimpleName());
            SourcePage.fromIntent(getIntent());
        } else {
            // Same fallback to safety as for deep links.
            mapTypeIndex = LocalMapType.getIndexByType(getIntent().getStringExtra("type"));

            if (getIntent().hasExtra("id")) {
                preId = getIntent().getStringExtra("id");
            }

            if (getIntent().hasExtra("latitude")) {
                // If latitude is present but longitude is absent, longitude becomes 0.
                double latitude = getIntent().getDoubleExtra("latitude", 0);
                double longitude = getIntent().getDoubleExtra("longitude", 0);
                spotlightLocation = new LatLng(latitude, longitude);
            }

            if (getIntent().hasExtra("day_count")) {
                // The TWO_DAYS default is used only when the stored value is not an int, since
                // hasExtra already passed.
                int dayCount = getIntent().getIntExtra("day_count", SafetyTimeRange.TWO_DAYS.dayCount);
                preTimeRange = SafetyTimeRange.getTimeRangeByDayCount(dayCount);
            }

            if (getIntent().hasExtra("location")) {
                preLocation = (Location2) getIntent().getSerializableExtra("location");
                if (preLocation != null) {
                    preLocation.toString();
                }
            }

            if (getIntent().hasExtra("source")) {
                getIntent().getStringExtra("source");
            }
        }
    }

    private void renderTypeLayout() {
        // The click listener is set before setAdapter, so every tab forwards clicks to
        // onMapTypeSelected.
        localMapTypeAdapter = new LocalMapTypeAdapter();

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(DisplayUtils.dpToPx(16));
        typeTabLayout.setNavigator(commonNavigator);

        localMapTypeAdapter.setOnItemClickListener(this::onMapTypeSelected);
        commonNavigator.setAdapter(localMapTypeAdapter);

        // Highlights the tab for the type read from the intent.
        Navigator pagerNavigator = typeTabLayout.navigator;
        if (pagerNavigator != null) {
            pagerNavigator.onPageSelected(mapTypeIndex);
        }

        // A range from the intent replaces the adapter's default label.
        if (preTimeRange != null) {
            localMapTypeAdapter.setCrimeTimeRange(preTimeRange);
        }
    }

    /**
     * Without permission, the result comes back through onRequestPermissionsResult, which calls
     * this again once granted. With permission, clicking the hidden built-in button moves the
     * camera to the user.
     */
    private void requestMyLocation() {
        if (!LocationHelper2.hasLocationPermission()) {
            LocationHelper2.requestLocationPermission(this);
        } else {
            enableMyLocation();
            if (originLocationBtn != null) {
                originLocationBtn.callOnClick();
            }
        }
    }

    private void setMapStyle() {
        try {
            // Chooses the night or day style from the theme. A missing raw resource is ignored and
            // the default style stays.
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this,
                    ThemeManager.isNightMode(ParticleApplication.instance) ? R.raw.map_style_night : R.raw.map_style_day));
        } catch (Resources.NotFoundException ignored) {
        }
    }

    private void setMapUI() {
        UiSettings settings = mMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setIndoorLevelPickerEnabled(false);

        // Turns on the location layer only if permission is already held.
        enableMyLocation();
        mMap.setOnMyLocationButtonClickListener(this);
    }

    /**
     * Same thresholds as getDefaultZoomLevel: safety 12, precipitation 6, other 10.
     */
    private void setMinZoomLevel() {
        if (mapTypeIndex == LocalMapType.SAFETY.index) {
            mMap.setMinZoomPreference(12.0F);
        } else if (mapTypeIndex == LocalMapType.PRECIPITATION.index) {
            mMap.setMinZoomPreference(6.0F);
        } else {
            mMap.setMinZoomPreference(10.0F);
        }
    }

    private void showMissingPermissionError() {
        // The first button has no action. The second opens app settings through
        // onSettingsRequested.
        missingPermissionDialog = DialogBuilder.buildTwoBtnDialogNew(this,
                getString(2132018517),
                getString(2132018513),
                getString(2132018515),
                getString(2132018516), null,
                this::onSettingsRequested);
        missingPermissionDialog.show();
    }
}
