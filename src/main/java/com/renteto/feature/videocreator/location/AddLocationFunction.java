/*
 * Adapts AddLocationFragment.bindLocationItem to a four-argument Kotlin function, casting the
 * arguments to View, VideoLocation, Integer and Boolean in that order.
 */
package com.renteto.feature.videocreator.location;

import android.view.View;

import com.renteto.feature.videocreator.location.data.VideoLocation;

import kotlin.jvm.functions.Function4;

public final class AddLocationFunction implements Function4 {
    @Override

    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        return AddLocationFragment.bindLocationItem((View) p0, (VideoLocation) p1, (Integer) p2, (Boolean) p3);
    }
}
