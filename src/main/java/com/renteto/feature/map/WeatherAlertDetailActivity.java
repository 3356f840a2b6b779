/*
 * Shows one weather alert's name, start and end times, and text. Callers start it through launch,
 * which puts the alert into the intent under a fixed key. onCreate binds the text views, reads the
 * alert back under the same key, and then calls initData to fill the views.
 */
package com.renteto.feature.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.data.map.WeatherAlertItem;
import com.renteto.infra.ui.BaseToolbarActivity;
import com.renteto.R;

import app.util.TimeFormatter;

public class WeatherAlertDetailActivity extends BaseToolbarActivity {

    private WeatherAlertItem alertItem;
    private TextView alertNameTv;
    private TextView startHourTimeTv;
    private TextView startDayTimeTv;
    private TextView endHourTimeTv;
    private TextView endDayTimeTv;
    private TextView detailTv;

    /**
     * With no alert, every view stays blank; with no description, only the name is skipped.
     */
    private void initData() {
        if (alertItem == null) {
            return;
        }
        if (alertItem.description != null) {
            alertNameTv.setText(alertItem.description.localized);
        }
        // Only the first area is shown; a null or empty list leaves the time and detail views
        // blank.
        if (!CollectionUtils.isEmpty(alertItem.areaList)) {
            WeatherAlertItem.Area area = alertItem.areaList.get(0);
            // Area times are in seconds; the formatter expects milliseconds.
            startHourTimeTv.setText(TimeFormatter.formatHourTime(area.startTime * 1000L));
            // The long literal keeps the product in long arithmetic; for example, a startTime of
            // 90 becomes 90000 ms.
            startDayTimeTv.setText(TimeFormatter.formatDayTime(area.startTime * 1000L));
            endHourTimeTv.setText(TimeFormatter.formatHourTime(area.endTime * 1000L));
            endDayTimeTv.setText(TimeFormatter.formatDayTime(area.endTime * 1000L));
            detailTv.setText(area.text);
        }
    }

    /**
     * The extra key must match the one onCreate reads, or the screen opens empty.
     */
    public static void launch(Context context, WeatherAlertItem weatherAlertItem) {
        Intent intent = new Intent(context, WeatherAlertDetailActivity.class);
        intent.putExtra("weather_alert_item", weatherAlertItem);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_alert_detail);
        if (getIntent() == null) {
            finish();
            return;
        }
        alertNameTv = findViewById(R.id.alert_name);
        startHourTimeTv = findViewById(R.id.start_hour);
        startDayTimeTv = findViewById(R.id.start_day);
        endHourTimeTv = findViewById(R.id.end_hour);
        endDayTimeTv = findViewById(R.id.end_day);
        detailTv = findViewById(R.id.detail);

        // Views are bound first because initData writes into them; a missing extra leaves
        // alertItem null, so initData returns early.
        alertItem = (WeatherAlertItem) getIntent().getSerializableExtra("weather_alert_item");
        setupActionBar();
        initData();
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        // Blanks the title after the base setup runs, so the toolbar shows no title text.
        setTitle("");
    }
}
