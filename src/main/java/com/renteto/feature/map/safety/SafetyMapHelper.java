package com.renteto.feature.map.safety;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import com.renteto.R;
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.map.SafetyDetailApi;
import com.renteto.api.map.SafetyMapApi;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.ShareData;
import com.renteto.data.map.MarkerItem;
import com.renteto.feature.map.LocalMapActivity;
import com.renteto.feature.map.LocalMapType;
import com.renteto.feature.map.MarkerResult;
import com.renteto.feature.map.ScatteredPoint;
import com.renteto.feature.map.safety.cluster.SafetyClusterRenderer;
import com.renteto.feature.map.safety.cluster.SafetyItem;
import com.renteto.feature.map.safety.view.SafetyDetailBottomLayout;
import com.renteto.feature.map.safety.view.SafetyTimeRangePopupView;
import com.renteto.feature.share.ShareAppActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Drives the safety mode of the local map: the markers of the visible area for the chosen time
 * range, clustered, and the detail panel of a tapped marker placed in smartLayout.
 */
public class SafetyMapHelper implements SafetyDetailActionListener {
    public static final int ZOOM_MINIMUM = 10;

    private final LocalMapActivity context;
    private final GoogleMap map;
    private final ViewGroup smartLayout;
    /**
     * Ids of the markers already on the map, so a camera move adds only the new ones.
     */
    private final Set<String> markerIdSet = new HashSet<>();
    private ClusterManager<SafetyItem> clusterManager;
    private SafetyClusterRenderer clusterRenderer;
    private SafetyDetailBottomLayout safetyDetailBottomLayout;
    private SafetyTimeRange timeRange;
    private final String preId;

    /**
     * preId is a marker to open once it is on the map; preTimeRange the range to start with
     * (TWO_DAYS when null).
     */
    public SafetyMapHelper(LocalMapActivity context, GoogleMap map, ViewGroup smartLayout,
                           String preId, SafetyTimeRange preTimeRange) {
        this.context = context;
        this.map = map;
        this.smartLayout = smartLayout;
        this.preId = preId;
        this.timeRange = preTimeRange != null ? preTimeRange : SafetyTimeRange.TWO_DAYS;
    }

    public interface OnSelectCrimeTimeRangeListener {
        void onSelectCrimeTimeRange(SafetyTimeRange timeRange);
    }

    public void initClusterManager() {
        clusterManager = new ClusterManager<>(context, map);
        clusterRenderer = new SafetyClusterRenderer(context, map, clusterManager, this);
        clusterRenderer.setPreMarkerId(preId);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemClickListener(item -> {
            onClusterItemClick(item);
            return true;
        });
        map.setOnMarkerClickListener(clusterManager);
    }

    public void onCameraIdle() {
        if (clusterManager != null) {
            clusterManager.onCameraIdle();
        }
    }

    /**
     * Drops the markers and the panel; the next fetch draws the area again.
     */
    public void clear() {
        markerIdSet.clear();
        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.cluster();
        }
        if (smartLayout != null) {
            smartLayout.removeAllViews();
        }
        safetyDetailBottomLayout = null;
    }

    /**
     * The markers inside bounds for the current time range; results that come back after the user
     * left the safety mode are dropped.
     */
    public void fetchSafetyMapData(LatLngBounds bounds) {
        final SafetyTimeRange requestRange = timeRange;
        SafetyMapApi api = new SafetyMapApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI baseAPI) {
                if (context.getMapTypeIndex() != LocalMapType.SAFETY.index || clusterManager == null
                        || requestRange != timeRange) {
                    return;
                }
                MarkerResult result = ((SafetyMapApi) baseAPI).getMarkerResult();
                if (result == null || result.getScatteredPointsList() == null) {
                    return;
                }
                for (ScatteredPoint point : result.getScatteredPointsList().getList()) {
                    if (markerIdSet.add(point.getId())) {
                        clusterManager.addItem(new SafetyItem(point.getLatLng(), toMarkerItem(point)));
                    }
                }
                clusterManager.cluster();
            }
        });
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        api.setParams(timeRange.dayCount, sw.latitude, sw.longitude, ne.latitude, ne.longitude);
        api.dispatch();
    }

    private static MarkerItem toMarkerItem(ScatteredPoint point) {
        MarkerItem item = new MarkerItem();
        item.markerId = point.getId();
        item.category = point.getType();
        item.image = new MarkerItem.Image();
        item.image.path = point.getMarkIcon();
        item.image.zindex = point.getRiskLevel();
        return item;
    }

    /**
     * Opens the marker's detail in the panel, which shows a loading state until it arrives.
     */
    public void onClusterItemClick(SafetyItem item) {
        if (safetyDetailBottomLayout == null) {
            safetyDetailBottomLayout = new SafetyDetailBottomLayout(context);
            safetyDetailBottomLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            smartLayout.addView(safetyDetailBottomLayout);
        }
        safetyDetailBottomLayout.showLoadingView(true);
        SafetyDetailApi api = new SafetyDetailApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI baseAPI) {
                if (context.getMapTypeIndex() != LocalMapType.SAFETY.index || safetyDetailBottomLayout == null) {
                    return;
                }
                SafetyDetailApi detailApi = (SafetyDetailApi) baseAPI;
                safetyDetailBottomLayout.showLoadingView(false);
                if (detailApi.getCrimeDetail() != null) {
                    safetyDetailBottomLayout.setCrimeData(detailApi.getCrimeDetail(), SafetyMapHelper.this);
                } else if (detailApi.getSpotlightDetail() != null) {
                    safetyDetailBottomLayout.setSpotlightData(detailApi.getSpotlightDetail(), SafetyMapHelper.this);
                }
            }
        });
        api.setParams(item.markerId, item.category);
        api.dispatch();
    }

    /**
     * The time-range picker, with the current range checked.
     */
    public void showSafetyTimeRangeDialog(OnSelectCrimeTimeRangeListener listener) {
        SafetyTimeRangePopupView popupView = new SafetyTimeRangePopupView(context);
        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = true;
        info.isDismissOnBackPressed = true;
        info.hasShadowBg = true;
        info.isDestroyOnDismiss = true;
        popupView.popupInfo = info;
        popupView.setCheckedRange(timeRange);
        popupView.setOnSelectItemListener(range -> handleTimeRangeSelected(this, listener, range));
        popupView.show();
    }

    /**
     * A new range redraws the area's markers for it and is passed on to the listener.
     */
    public static void handleTimeRangeSelected(SafetyMapHelper helper,
                                               OnSelectCrimeTimeRangeListener listener,
                                               SafetyTimeRange range) {
        if (range == null || range == helper.timeRange) {
            return;
        }
        helper.timeRange = range;
        helper.clear();
        helper.fetchSafetyMapData(helper.map.getProjection().getVisibleRegion().latLngBounds);
        if (listener != null) {
            listener.onSelectCrimeTimeRange(range);
        }
    }

    @Override
    public void onCloseClick() {
        if (smartLayout != null && safetyDetailBottomLayout != null) {
            smartLayout.removeView(safetyDetailBottomLayout);
        }
        safetyDetailBottomLayout = null;
    }

    @Override
    public void onShareClick(ShareData shareData) {
        Intent intent = new Intent(context, ShareAppActivity.class);
        intent.putExtra("shareData", shareData);
        intent.putExtra("sourcePage", "LocalMapActivity");
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_left_right, R.anim.stay);
    }

    @Override
    public void onLearnMoreClick(String url) {
        context.startActivity(NBWebActivity.createUrlIntent(url));
    }
}
