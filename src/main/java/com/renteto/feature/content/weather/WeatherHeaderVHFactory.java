/*
 * Builds a WeatherHeaderVH for an inflated header view, letting WeatherHeaderVH.TAG create the
 * holder.
 */
package com.renteto.feature.content.weather;

import android.view.View;

import feed.adapter.BaseViewHolder;

public final class WeatherHeaderVHFactory implements BaseViewHolder.Factory2 {
    @Override
    public final BaseViewHolder create(View view) {
        return new WeatherDetailActivity.WeatherHeaderVH(view);
    }
}
