/*
 * Binds one titled weather section whose body is a RecyclerVH inflated from a stub and set up by
 * one of three static bind methods. Each bind method first sets the body's top and bottom margins
 * through setDataMargin. It then turns the RecyclerVH into a grid, a vertical list or a horizontal
 * list, clears earlier decorations, and installs a BindAdapter fed from the Weather object. The
 * hourly binding also trims the timeline and merges sunrise and sunset entries into it before
 * sorting. The title stays hidden until setName is called.
 */
package com.renteto.feature.content.weather.vh;

import app.helpers.MiscHelpers;
import app.helpers.MultiFactory;

import app.jsbridge.MultiCallbackAdapter;


import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.vh.BindAdapter;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.vh.RecyclerVH;
import com.renteto.feature.content.weather.bean.Weather;

import feed.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherSectionVH extends BaseViewHolder {
    public static final BaseViewHolder.ItemLayout<WeatherSectionVH> LAYOUT = new BaseViewHolder.ItemLayout(R.layout.weather_section, new MultiFactory(7));
    public static final BindTag<WeatherSectionVH, Weather> TAG_WEEKLY = new BindTag(LAYOUT, new MiscHelpers());
    public static final BindTag<WeatherSectionVH, Weather> TAG_DETAIL = new BindTag(LAYOUT, new MultiCallbackAdapter());
    /**
     * All three tags share LAYOUT, so one holder class serves every section and only the bind
     * function differs.
     */
    public static final BindTag<WeatherSectionVH, Weather> TAG_HOURLY = new BindTag<>(LAYOUT, WeatherSectionVH::bindHourly);
    public TextView sectionName;
    public RecyclerVH sectionData;

    /**
     * The title starts hidden, so a section that never gets setName shows only its data.
     */
    public WeatherSectionVH(View view) {
        super(view);
        this.sectionName = (TextView)this.findViewById(R.id.section_name);
        this.sectionName.setVisibility(View.GONE);
        this.sectionData = RecyclerVH.LAYOUT.inflate((ViewStub)this.findViewById(R.id.section_data));
    }

    public static void bindDetail(final WeatherSectionVH vh, Weather object) {
        // Margins are in dp, so 15 and 20 give 15dp above and 20dp below the data.
        vh.setDataMargin(15, 20, TypedValue.COMPLEX_UNIT_DIP);
        final int marginGrid = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, vh.getResources().getDisplayMetrics());
        // Two-column grid: even positions (the left column) get a 16dp left inset and odd ones
        // none, so position 0 gets 16dp and position 1 gets 0.
        vh.sectionData.asGrid(2).removeAllDecoration().addItemSpace((Rect space, int position, int total) -> {
            space.left = position % 2 != 0 ? 0 : marginGrid;
        }).setAdapter(new BindAdapter(vh.getContext(), WeatherDetailItemVH.TAG).loadData_(WeatherDetailItemVH.createDetails(object)));
    }

    public static void bindWeekly(WeatherSectionVH vh, Weather object) {
        vh.setDataMargin(16, 24, TypedValue.COMPLEX_UNIT_DIP);
        // removeAllDecoration clears any spacing left by an earlier detail or hourly binding of
        // this recycled holder.
        vh.sectionData.asList().removeAllDecoration().setAdapter(new BindAdapter(vh.getContext(), WeatherWeeklyItemNewVH.TAG).loadData_(object.daily.data));
    }

    public static void bindHourly(WeatherSectionVH vh, Weather object) {
        vh.setDataMargin(20, 34, TypedValue.COMPLEX_UNIT_DIP);
        final int marginPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, vh.getResources().getDisplayMetrics());
        final int marginItem = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, vh.getResources().getDisplayMetrics());
        Weather.Hour[] hours = object.hourly.data;
        // Keeps at most the first 25 hourly entries; 30 entries become 25, while 10 stay 10.
        if (hours != null && hours.length > 25) {
            hours = Arrays.copyOf(hours, 25);
        }
        Weather.Day today = object.getToday();
        Weather.Day tomorrow = object.getTomorrow();
        Weather.Hour sunrise;
        Weather.Hour sunset;
        // The markers are added only when hours, today and tomorrow are all present; otherwise the
        // hours are shown without them. An empty hours array is likewise shown without markers.
        if (hours != null && hours.length > 0 && today != null && tomorrow != null) {
            // Insert the next sunrise and sunset into the hourly timeline
            long start = hours[0].time;
            // Picks the next sunrise and sunset after the first hour. With sunrise 06:00, sunset
            // 20:00 and a start of 14:00, the second branch runs and takes tomorrow's sunrise and
            // today's sunset. A start of 05:00 takes both of today's, and 21:00 takes both of
            // tomorrow's.
            if (start <= today.sunriseTime) {
                // The final flag is true for the sunrise entry and false for the sunset entry.
                sunrise = new Weather.Hour(today.sunriseTime, today.sunriseCalendar, true, true);
                sunset = new Weather.Hour(today.sunsetTime, today.sunsetCalendar, true, false);
            } else if (start <= today.sunsetTime) {
                sunrise = new Weather.Hour(tomorrow.sunriseTime, tomorrow.sunriseCalendar, true, true);
                sunset = new Weather.Hour(today.sunsetTime, today.sunsetCalendar, true, false);
            } else {
                sunrise = new Weather.Hour(tomorrow.sunriseTime, tomorrow.sunriseCalendar, true, true);
                sunset = new Weather.Hour(tomorrow.sunsetTime, tomorrow.sunsetCalendar, true, false);
            }

            List<Weather.Hour> list = new ArrayList(Arrays.asList(hours));
            list.add(sunrise);
            list.add(sunset);
            hours = list.toArray(new Weather.Hour[list.size()]);
            // Arrays.sort orders the merged entries by Weather.Hour's natural ordering; the array
            // can now hold up to 27 entries.
            Arrays.sort(hours);
        }

        // Edge items get 16dp of outer padding and inner edges get 6dp, so neighbours sit 12dp
        // apart. With total 3, position 0 gets 16dp left and 6dp right, and position 2 gets 6dp
        // left and 16dp right.
        vh.sectionData.asHorizontalList().removeAllDecoration().addItemSpace((Rect space, int position, int total) -> {
            space.left = position != 0 ? marginItem : marginPadding;
        }).addItemSpace((Rect space, int position, int total) -> {
            space.right = position != total - 1 ? marginItem : marginPadding;
        }).setAdapter(new BindAdapter(vh.getContext(), WeatherHourlyItemVH.TAG).loadData_(hours));
    }

    /**
     * Expects sectionData's view to carry LinearLayout.LayoutParams, and the cast fails otherwise.
     * Values are converted with the given TypedValue unit and truncated to whole pixels, and
     * setLayoutParams is called so the new margins take effect.
     */
    public void setDataMargin(int top, int bottom, int unit) {
        View view = this.sectionData.itemView;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
        lp.topMargin = (int)TypedValue.applyDimension(unit, (float)top, this.getResources().getDisplayMetrics());
        lp.bottomMargin = (int)TypedValue.applyDimension(unit, (float)bottom, this.getResources().getDisplayMetrics());
        view.setLayoutParams(lp);
    }

    public void setName(int sectionNameRes) {
        this.sectionName.setText(sectionNameRes);
        this.sectionName.setVisibility(View.VISIBLE);
    }
}
