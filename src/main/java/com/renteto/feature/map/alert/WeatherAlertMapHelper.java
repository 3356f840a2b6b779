/*
 * Draws weather alert areas on a Google map and drives the bottom alert panel. Alerts for a point
 * come from WeatherAlertsApi and fill a WeatherAlertBottomLayout created lazily inside
 * smartLayout. Geometries for each alert item come from WeatherGeometryApi and become styled
 * polygon features on one shared GeoJsonLayer, with geometryIdSet recording which ids are already
 * there. Both callbacks drop their results when the activity's map type is no longer the weather
 * alert type.
 */
package com.renteto.feature.map.alert;

import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;

import android.graphics.Color;
import android.view.ViewGroup;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.map.WeatherAlertsApi;
import com.renteto.api.map.WeatherGeometryApi;
import com.renteto.data.map.AlertColor;
import com.renteto.data.map.WeatherAlert;
import com.renteto.data.map.WeatherAlertItem;
import com.renteto.data.map.WeatherGeometry;
import com.renteto.feature.map.LocalMapActivity;
import com.renteto.feature.map.LocalMapType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class WeatherAlertMapHelper {
    public static final int ZOOM_MINIMUM = 10;
    private final Set<String> geometryIdSet;
    private final GoogleMap map;
    private final ViewGroup smartLayout;
    private final GeoJsonLayer layer;
    private final LocalMapActivity context;
    private WeatherAlertBottomLayout weatherAlertBottomLayout;

    public WeatherAlertMapHelper(LocalMapActivity context, GoogleMap map, ViewGroup smartLayout) {
        this.context = context;
        this.map = map;
        this.smartLayout = smartLayout;
        geometryIdSet = new HashSet<>();
        // The layer starts from an empty GeoJSON object and goes on the map at once, so features
        // added later show up without another call.
        layer = new GeoJsonLayer(map, new JSONObject());
        layer.addLayerToMap();
    }

    private GeoJsonFeature genGeoJsonFeature(WeatherGeometry geometry) {
        return new GeoJsonFeature(geometry.getGeometry(), geometry.id, null, null);
    }

    private GeoJsonPolygonStyle genGeoJsonPolygonStyle(AlertColor color) {
        GeoJsonPolygonStyle style = new GeoJsonPolygonStyle();
        // Each channel passes to Color.argb in the range 0 to 255; opacity 128 with red 255, green
        // 0, blue 0 gives half-transparent red, 0x80FF0000.
        int fillColor = Color.argb(color.opacity, color.red, color.green, color.blue);
        style.setFillColor(fillColor);
        // Stroke width is set only when a stroke is given, and its color only when that stroke
        // carries a color; otherwise the style's defaults stay.
        if (color.stroke != null) {
            style.setStrokeWidth(color.stroke.width);
            if (color.stroke.color != null) {
                int strokeColor = Color.argb(color.stroke.color.opacity, color.stroke.color.red, color.stroke.color.green, color.stroke.color.blue);
                style.setStrokeColor(strokeColor);
            }
        }
        return style;
    }

    private void updateAlertPolygon(List<WeatherGeometry> geometries, AlertColor color) {
        if (CollectionUtils.isEmpty(geometries)) return;
        // One style object is shared by every feature added in this call.
        GeoJsonPolygonStyle style = genGeoJsonPolygonStyle(color);
        for (WeatherGeometry geometry : geometries) {
            // duplicate remove.
            if (geometryIdSet.contains(geometry.id)) continue;
            GeoJsonFeature feature = genGeoJsonFeature(geometry);
            feature.setPolygonStyle(style);
            layer.addFeature(feature);
            // The id is recorded after the feature is added, so a geometry returned by two
            // requests, or twice in one list, is drawn once.
            geometryIdSet.add(geometry.id);
        }
    }

    public void clear() {
        // Previously seen ids are accepted again after this, so the next geometry fetch adds those
        // features anew; dropping the panel reference makes updateInfoLayout build a fresh one.
        geometryIdSet.clear();
        if (smartLayout != null) {
            smartLayout.removeAllViews();
        }
        weatherAlertBottomLayout = null;
    }

    public void fetchWeatherAlertItems(final LatLng latLng) {
        if (weatherAlertBottomLayout != null) {
            weatherAlertBottomLayout.showLoadingView(true);
        }
        WeatherAlertsApi alertsApi = new WeatherAlertsApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI api) {
                WeatherAlert weatherAlert = ((WeatherAlertsApi) api).getWeatherAlert();
                // The map type is read when the response arrives, so switching layers while the
                // request runs discards its result.
                if (context.getMapTypeIndex() != LocalMapType.WEATHER_ALERT.index) {
                    return;
                }
                if (weatherAlert != null) {
                    updateInfoLayout(weatherAlert);
                } else if (weatherAlertBottomLayout != null) {
                    weatherAlertBottomLayout.showLoadingView(false);
                }
            }
        });
        alertsApi.setParams(latLng);
        alertsApi.dispatch();
    }

    public void fetchWeatherGeometry(WeatherAlertItem alertItem) {
        if (CollectionUtils.isEmpty(alertItem.geometryIds)) return;
        // One request goes out per geometry id, and each response is styled with the parent item's
        // color.
        for (String id : alertItem.geometryIds) {
            WeatherGeometryApi geometryApi = new WeatherGeometryApi(new EasyListener() {
                @Override
                public void onAllFinish(BaseAPI api) {
                    List<WeatherGeometry> geometries = ((WeatherGeometryApi) api).getWeatherGeometryList();
                    if (context.getMapTypeIndex() != LocalMapType.WEATHER_ALERT.index) {
                        return;
                    }
                    if (!CollectionUtils.isEmpty(geometries)) {
                        updateAlertPolygon(geometries, alertItem.color);
                    }
                }
            });
            geometryApi.setParams(id);
            geometryApi.dispatch();
        }
    }

    public void updateInfoLayout(WeatherAlert alert) {
        // The panel is built and added to smartLayout once, full width and wrapping its height,
        // then reused until clear drops it.
        if (weatherAlertBottomLayout == null) {
            weatherAlertBottomLayout = new WeatherAlertBottomLayout(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            weatherAlertBottomLayout.setLayoutParams(layoutParams);
            smartLayout.addView(weatherAlertBottomLayout);
        }
        weatherAlertBottomLayout.showLoadingView(false);
        weatherAlertBottomLayout.setData(alert);
    }
}
