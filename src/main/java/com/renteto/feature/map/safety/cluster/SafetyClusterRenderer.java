/*
 * Draws safety map items on a Google Map with clustering, showing groups of more than ten items as
 * a cluster and the rest as single markers. Each marker is first added with a blank 30dp bitmap.
 * Once it is on the map, Glide loads the item's icon URL into an image view inside an inflated
 * layout, and IconGenerator turns that layout into the marker's new icon. All items share the one
 * layout and generator, so each load result overwrites the image view just before it is
 * snapshotted. A pending marker id set through setPreMarkerId triggers the helper's click handling
 * once, when the matching item's marker is rendered.
 */
package com.renteto.feature.map.safety.cluster;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import app.work3.DisplayUtils;

import com.google.maps.android.ui.IconGenerator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.glide.GlideRequests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renteto.R;
import com.renteto.feature.map.safety.SafetyMapHelper;
import com.renteto.infra.image.NBImageView;

import com.bumptech.glide.request.transition.Transition;


import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public class SafetyClusterRenderer extends DefaultClusterRenderer<SafetyItem> {

    private Activity context;
    private final SafetyMapHelper helper;
    private final IconGenerator mIconGenerator;
    /**
     * Image view inside the layout held by mIconGenerator. Setting its bitmap changes what the
     * next makeIcon call draws.
     */
    private final NBImageView mImageView;
    /**
     * Id of an item whose marker should be treated as clicked as soon as it is rendered. It is
     * cleared after one match.
     */
    private String preMarkerId;

    @Override
    public void onBeforeClusterItemRendered(@NonNull SafetyItem item, @NonNull MarkerOptions options) {
        // A new ARGB_8888 bitmap starts fully transparent, so the marker shows nothing visible
        // until the remote icon replaces it.
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.dp(30), DisplayUtils.dp(30), Bitmap.Config.ARGB_8888);
        options.position(item.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(item.zIndex);
    }

    @Override
    public void onClusterItemRendered(@NonNull SafetyItem clusterItem, @NonNull final Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);

        // When the activity is gone, the marker keeps its blank icon and the pending preMarkerId
        // check below is skipped too.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // The tag is set only once. The Glide callbacks later update the icon only while the tag
        // is non-null.
        if (marker.getTag() == null) {
            marker.setTag(clusterItem.markerId);
        }
        clusterItem.setMarker(marker);
        // The request uses the application context, so it is not bound to the activity's
        // lifecycle. The guard above is the only activity check.
        RequestBuilder requestBuilder = ((GlideRequests) Glide.with(context.getApplicationContext()))
                .bitmapRequest()
                .load(clusterItem.iconUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // This runs on the main thread and makeIcon follows at once, so the shared view
                // holds this item's bitmap when it is captured.
                mImageView.setImageBitmap(resource);
                Bitmap icon = mIconGenerator.makeIcon();
                // Any exception from setIcon is swallowed, and the marker keeps whatever icon it
                // had.
                try {
                    if (marker.getTag() != null) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                    }
                } catch (Exception ignore) {}
                String markerId = clusterItem.markerId;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        // This check runs right away and does not wait for the icon load. For example, after
        // setPreMarkerId("a"), rendering item "a" calls helper.onClusterItemClick once and clears
        // the id, while rendering "b" leaves it pending.
        if (!TextUtils.isEmpty(preMarkerId)
                && clusterItem.markerId.equals(preMarkerId)
                && helper != null) {
            helper.onClusterItemClick(clusterItem);
            preMarkerId = null;
        }
    }

    /**
     * Reloads the icon for a marker reused by an item. It neither sets the tag nor calls
     * setMarker, so the icon changes only if an earlier render left a tag on the marker.
     */
    @Override
    public void onClusterItemUpdated(@NonNull SafetyItem clusterItem, @NonNull Marker marker) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        RequestBuilder requestBuilder = ((GlideRequests) Glide.with(context.getApplicationContext()))
                .bitmapRequest()
                .load(clusterItem.iconUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                mImageView.setImageBitmap(resource);
                Bitmap icon = mIconGenerator.makeIcon();
                try {
                    if (marker.getTag() != null) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                    }
                } catch (Exception ignore) {}
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public boolean shouldRenderAsCluster(@NonNull Cluster<SafetyItem> cluster) {
        // A group of 10 items is drawn as 10 separate markers, and a group of 11 is drawn as one
        // cluster.
        return cluster.getSize() > 10;
    }

    public SafetyClusterRenderer(Activity context, GoogleMap map, ClusterManager<SafetyItem> clusterManager,
            SafetyMapHelper helper) {
        super(context, map, clusterManager);
        this.context = context;
        this.helper = helper;
        mIconGenerator = new IconGenerator(context);
        // The marker layout is inflated without a parent. The background is cleared so the
        // generated icon is only this layout, without IconGenerator's default bubble.
        View iconView = LayoutInflater.from(context).inflate(R.layout.safety_marker_icon, null);
        mIconGenerator.setContentView(iconView);
        mIconGenerator.setBackground(null);
        mImageView = iconView.findViewById(R.id.long_cover_image);
    }

    public void setPreMarkerId(String preMarkerId) {
        this.preMarkerId = preMarkerId;
    }
}
