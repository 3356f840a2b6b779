/*
 * Adapts the generic DataFun call to WeatherHeaderVH.setData by casting both arguments; mismatched
 * types throw ClassCastException.
 */
package com.renteto.feature.content.weather;

import com.renteto.feature.content.vh.DataFun;
import com.renteto.feature.content.weather.bean.Weather;

import feed.adapter.BaseViewHolder;

public final class WeatherHeaderBinder implements DataFun {
    @Override
    public final void setData(BaseViewHolder viewHolder, Object data) {
        ((WeatherDetailActivity.WeatherHeaderVH) viewHolder).setData((Weather) data);
    }
}
