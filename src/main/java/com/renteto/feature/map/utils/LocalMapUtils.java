/*
 * Static helpers for the local map screen: starting LocalMapActivity with string extras, expanding
 * radar time frames into per-frame tile lists, finding the index of the current radar frame, and
 * building the placeholder bar shape for a loading dialog. The launch overloads differ only in the
 * extras they add; the tile and index helpers read only their arguments.
 */
package com.renteto.feature.map.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.data.map.GeoPoint;
import com.renteto.data.map.RadarTimeFrame;
import com.renteto.data.map.TileInfo;
import com.renteto.data.map.WarningAlert;
import com.renteto.feature.map.LocalMapActivity;

import app.work3.DisplayUtils;
import app.weather.Location2;

import java.util.ArrayList;
import java.util.List;

public final class LocalMapUtils {

    public static void launch(Context context, String from, String content) {
        // The cast selects the Location2 overload, because a bare null would match both it and the
        // WarningAlert overload.
        launch(context, from, content, (Location2) null);
    }

    /**
     * Always sets "source" and "type"; "location" is added only when a location is given.
     */
    public static void launch(Context context, String from, String content, Location2 location) {
        Intent intent = new Intent(context, LocalMapActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("type", content);
        if (location != null) {
            intent.putExtra("location", location);
        }
        context.startActivity(intent);
    }

    /**
     * "id" and "day_count" are added only when an alert is given; the coordinates are added only
     * if it has a GeoPoint, with y as latitude and x as longitude.
     */
    public static void launch(Context context, String from, String content, WarningAlert warningAlert) {
        Intent intent = new Intent(context, LocalMapActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("type", content);
        if (warningAlert != null) {
            intent.putExtra("id", warningAlert.id);
            GeoPoint geoPoint = warningAlert.geoPoint;
            if (geoPoint != null) {
                intent.putExtra("latitude", geoPoint.y);
                intent.putExtra("longitude", warningAlert.geoPoint.x);
            }
            intent.putExtra("day_count", warningAlert.dayCount);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the cross product of frames and tiles in frame-major order; with 2 frames and 3 tiles
     * the result has 6 entries, the first 3 for frame 0. If either list is empty, a new empty list
     * is returned, never null.
     */
    public static List<TileInfo> getAllTimeTileInfo(List<RadarTimeFrame> radarTimeFrames, List<TileInfo> tileInfoList) {
        List<TileInfo> allTileInfoList = new ArrayList<>();
        if (CollectionUtils.isEmpty(radarTimeFrames)
                || CollectionUtils.isEmpty(tileInfoList)) {
            return allTileInfoList;
        }

        for (RadarTimeFrame frame : radarTimeFrames) {
            for (TileInfo tileInfo : tileInfoList) {
                allTileInfoList.add(
                        new TileInfo(frame, tileInfo.x, tileInfo.y, tileInfo.zoom));
            }
        }
        return allTileInfoList;
    }

    // index of the frame just before the first "future" frame, or 0
    public static int getCurrentTimeIndex(List<RadarTimeFrame> radarTimeFrames) {
        // With indicators past, past, future this returns 1; if the first frame is future, or no
        // frame is, it returns 0. The indicator check tolerates a null indicator, but a null list
        // throws.
        int realTimeIndex = 0;
        for (int i = 0; i < radarTimeFrames.size(); i++) {
            RadarTimeFrame frame = radarTimeFrames.get(i);
            if ("future".equals(frame.indicator)) {
                realTimeIndex = i != 0 ? i - 1: 0;
                break;
            }
        }
        return realTimeIndex;
    }

    // placeholder bars drawn while the dialog content loads
    public static NBUIShadowProgress.ShadowClipper renderDialogShadowProgress() {
        return new NBUIShadowProgress.ShadowClipper() {
            // One RectF is reused for every bar and every call; addRect reads its values when
            // called, so overwriting it afterwards does not change bars already added.
            private final RectF rect = new RectF();

            @Override
            public void clipShadow(@NonNull Path path, @NonNull RectF bounds, @NonNull Resources resources) {
                float left = bounds.left;
                // Bars start 22dp below the top of the bounds; all left edges sit at bounds.left,
                // while right edges are measured from the screen width, not the bounds width.
                float top = bounds.top + DisplayUtils.dpToPx(10 + 12);

                // Six bars follow, with heights 28, 28, 20, 20, 20, 20dp and screen-width insets
                // of 40, 60, 40, 100, 100, 40dp. Measured from bounds.top they span 22 to 50, 62
                // to 90, 116 to 136, 148 to 168, 180 to 200 and 212 to 232dp.
                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40),
                        top + DisplayUtils.dpToPx(28));
                path.addRect(rect, Path.Direction.CW);
                top += DisplayUtils.dpToPx(28) + DisplayUtils.dpToPx(12);

                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60),
                        top + DisplayUtils.dpToPx(28));
                path.addRect(rect, Path.Direction.CW);
                top += DisplayUtils.dpToPx(28) + DisplayUtils.dpToPx(26);

                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40),
                        top + DisplayUtils.dpToPx(20));
                path.addRect(rect, Path.Direction.CW);
                top += DisplayUtils.dpToPx(20) + DisplayUtils.dpToPx(12);

                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16 + 84),
                        top + DisplayUtils.dpToPx(20));
                path.addRect(rect, Path.Direction.CW);
                top += DisplayUtils.dpToPx(20) + DisplayUtils.dpToPx(12);

                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16 + 84),
                        top + DisplayUtils.dpToPx(20));
                path.addRect(rect, Path.Direction.CW);
                top += DisplayUtils.dpToPx(20) + DisplayUtils.dpToPx(12);

                rect.set(left, top,
                        left + DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40),
                        top + DisplayUtils.dpToPx(20));
                path.addRect(rect, Path.Direction.CW);
            }
        };
    }
}
