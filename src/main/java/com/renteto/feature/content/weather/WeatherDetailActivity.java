/*
 * Shows a weather detail page for a Location2 passed in the launch intent: a header of weather
 * sections, then a paged list of related news. onCreate requests the detail for the location's
 * postal code. Only after a valid Weather arrives does handleWeatherDetail bind the header, enable
 * sharing and start the first news fetch through WeatherNewsModel. Each model update comes back
 * through loadItems, which rebuilds the whole item list with the header as its first row. Visible
 * time is summed between onResume and onPause and sent with the location in an analytics event on
 * destroy.
 */
package com.renteto.feature.content.weather;

import app.source.SourcePage;
import analytics.AnalyticsManager;
import ui.recycler.StaticViewType;
import ui.recycler.ListItem2;
import app.config2.LocaleManager;
import app.weather.Location2;
import feed.adapter.BaseViewHolder;
import feed.adapter.FeedAdapter;
import feed.adapter.FeedAdapterSource;
import overlay.LoadingState;
import overlay.PageStatusHelper;
import ui.recycler.ListItem2;
import app.config2.LocaleManager;
import feed.adapter.BaseViewHolder;
import feed.adapter.FeedAdapter;
import feed.adapter.FeedAdapterSource;
import overlay.LoadingState;
import overlay.PageStatusHelper;
import app.focus.AssetReader;
import app.process.StringUtils;
import app.common.ui.ToastUtils;
import tracking.EventTracker;
import app.util.JsonUtils;
import app.util.StreamUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.data.News;
import com.renteto.data.ShareData;
import com.renteto.feature.content.item.InfeedNativeVideoItem;
import com.renteto.feature.content.item.InfeedNewsItem;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.vh.RecyclerVH;
import com.renteto.feature.content.weather.api.WeatherDetailApi;
import com.renteto.feature.content.weather.bean.Weather;
import com.renteto.feature.content.weather.vh.WeatherExtraVH;
import com.renteto.feature.content.weather.vh.WeatherSectionVH;
import com.renteto.feature.content.weather.vh.WeatherSummaryVH;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.share.ShareAppActivity;
import com.renteto.infra.ui.BaseToolbarActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WeatherDetailActivity extends BaseToolbarActivity {

    /**
     * Compared in onBackPressed with the "source" extra; when they match, going back also opens
     * HomeActivity.
     */
    public static final String PUSH_DIALOG_SOURCE = "push dialog";

    /**
     * Null only when the "location" extra was missing, in which case onCreate finishes before any
     * other setup; onDestroy checks for that case.
     */
    private Location2 location;
    private String source;
    /**
     * Holds every news item fetched so far and the paging offset, and reports each change to
     * loadItems.
     */
    private WeatherNewsModel model;
    /**
     * Handles actions on news rows and reports deleted documents through newsCallback.
     */
    private NewsHelper helper;

    private RecyclerVH recyclerVH;
    private WeatherHeaderVH headerVH;

    /**
     * Total foreground milliseconds; start is the time of the latest onResume. Example: resumed at
     * 1,000 and paused at 6,000 adds 5,000.
     */
    private long duration = 0;
    private long start = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        location = (Location2) getIntent().getSerializableExtra("location");
        if (location == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_weather_details);
        findViewById(R.id.topBack).setOnClickListener(v -> onBackPressed());


        recyclerVH = RecyclerVH.LAYOUT.create(findViewById(R.id.recyclerView)).asList().setNestedScrollingEnabled(true);
        recyclerVH.setAdapter(new FeedAdapter(this));

        // Inflated once against the recycler's container, then reused as the first list row by
        // makeItemBeans rather than bound by the adapter.
        headerVH = WeatherHeaderVH.TAG.inflate(LayoutInflater.from(this), recyclerVH.container);
        // The extra box gets its location here, before any weather data arrives.
        headerVH.extraVH.setLocation(location);

        // The model calls loadItems with the full accumulated list on every update, not just the
        // new page.
        model = new WeatherNewsModel(location.postalCode, this::loadItems);
        helper = new NewsHelper(this, newsCallback, location);
        helper.setActionSource(SourcePage.WEATHER_PAGE);

        // The wheel stays until handleWeatherDetail hides it; on every failure path the activity
        // finishes instead.
        PageStatusHelper.showState(findViewById(R.id.topBarContainer), LoadingState.LOADING_WHEEL);

        // Without the detail the page has nothing to show, so a failed request toasts and closes
        // the activity.
        new WeatherDetailApi(detailApi -> {
            if (detailApi.isSuccessful()) {
                handleWeatherDetail((WeatherDetailApi) detailApi);
            } else {
                showDetailLoadError(detailApi);
                finish();
            }
        }).setZipCode(location.postalCode).dispatch();
    }

    /**
     * Rejects a null or invalid Weather with a toast and finish. Otherwise it hides the wheel,
     * binds the header, shows a header-only list and then requests the first news page.
     */
    private void handleWeatherDetail(@NonNull WeatherDetailApi weatherDetailApi) {
        if (weatherDetailApi.getWeather() == null || !weatherDetailApi.getWeather().isValid()) {
            ToastUtils.showToastResource(2132018212, Toast.LENGTH_LONG, false);
            finish();
            return;
        }

        PageStatusHelper.hideState(findViewById(R.id.topBarContainer), LoadingState.LOADING_WHEEL);

        // Share becomes clickable only here, so captureHeaderView always draws a header that
        // already holds data.
        findViewById(R.id.shareIcon).setOnClickListener(v -> share());
        headerVH.setData(weatherDetailApi.getWeather());
        // Null arguments give a list with only the header row, shown until news arrives.
        recyclerVH.getAdapter().loadData(makeItemBeans(null, null));

        // A failed news fetch only toasts; the weather header stays on screen.
        model.fetch(WeatherDetailActivity::showDetailLoadError);
    }

    private static void showDetailLoadError(@Nullable BaseAPI api) {
        ToastUtils.showToastResource(R.string.load_failed_short, Toast.LENGTH_LONG, false);
    }

    /**
     * Initialized with the instance, so it exists before onCreate hands it to NewsHelper. The
     * model calls back to loadItems only when a matching document was removed.
     */
    private final NewsHelper.Callback newsCallback = new NewsHelper.Callback() {
        @Override
        public void onDeleteDoc(String docId) {
            model.removeDoc(docId);
        }
    };

    private static void showNewsLoadError(@Nullable BaseAPI api) {
        ToastUtils.showToastResource(R.string.load_failed_short, Toast.LENGTH_LONG, false);
    }

    private void loadItems(List<News> newsList, String nextUrl) {
        recyclerVH.getAdapter().loadData_(makeItemBeans(newsList, nextUrl));
    }

    /**
     * Builds rows in a fixed order: header, one item per news entry (native video entries get the
     * video item type), then a LoadMoreItem when nextUrl is non-null. Example: 10 news and nextUrl
     * "10" give 12 rows.
     */
    private List<ListItem2> makeItemBeans(@Nullable List<News> newsList, @Nullable String nextUrl) {
        List<ListItem2> items = new ArrayList<>();

        if (headerVH != null) {
            View headerView = headerVH.itemView;
            ListItem2.DefaultItem headerItem = new ListItem2.DefaultItem();
            headerItem.viewType = new StaticViewType(headerItem, headerView);
            items.add(headerItem);
        }

        if (!CollectionUtils.isEmpty(newsList)) {
            for (News news : newsList) {
                if (news.contentType == News.ContentType.NATIVE_VIDEO) {
                    items.add(new InfeedNativeVideoItem(news, helper));
                } else {
                    items.add(new InfeedNewsItem(news, helper));
                }
            }
        }

        if (nextUrl != null) {
            // The value passed in is not used; model.fetch pages with its own stored offset, and
            // the resulting update rebuilds the list, adding a new load-more row only if more
            // pages remain.
            items.add(new LoadMoreItem(nextUrl, next -> model.fetch(WeatherDetailActivity::showNewsLoadError)));
        }

        return items;
    }

    private String captureHeaderView() {
        if (headerVH == null) return null;
        View view = headerVH.itemView;
        // createBitmap throws for zero width or height, so the header must already be laid out.
        // RGB_565 drops alpha, which is acceptable for a JPEG.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        view.draw(canvas);

        String path = AssetReader.getCachePath(this);
        if (path == null) return null;
        // Example: a name "Springfield, IL" gives "Springfield_IL_weather.jpg" in the cache
        // directory; sharing the same location again overwrites that file.
        String name = location.getName();
        if (name != null) {
            name = name.replace(" ", "_").replace(",", "");
        }
        File file = new File(path, StringUtils.concat(name, "_weather.jpg"));

        OutputStream os = null;
        try {
            os = new FileOutputStream(file);

            // Write the capture at half size as JPEG
            Matrix matrix = new Matrix();
            // Example: a 1080x1600 header becomes a 540x800 image. The full-size bitmap is
            // recycled once the scaled copy exists, and the copy is written at JPEG quality 80.
            matrix.postScale(0.5f, 0.5f);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Bitmap scale = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            scale.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException ignore) {
        } finally {
            StreamUtils.closeQuietly(os);
        }

        // The path is returned in either case, since an IOException during the write is caught
        // above.
        return file.getAbsolutePath();
    }

    private void share() {
        ShareData shareData = new ShareData();
        shareData.sourcePage = "Acme Weather";
        shareData.title = getString(R.string.weather_share_title);
        shareData.shareBody = getString(R.string.weather_share_body);
        // The capture runs synchronously on the click, so the image matches what the header shows
        // at that moment.
        shareData.image = captureHeaderView();
        shareData.purpose = ShareData.Purpose.IMAGE;
        shareData.actionButton = "weatherTopBar";

        // Only for the US country setting does the share carry a link, built from the postal code
        // and the location name with spaces as '+'; other countries share the image and text only.
        if ("US".equalsIgnoreCase(LocaleManager.getInstance().getCountry())) {
            shareData.shareUrl = shareData.url = "https://local-destination-web.example/weather?zipcode="
                    + location.postalCode + "&locality="
                    + (location.getName() != null ? location.getName().replace(" ", "+") : "");
        }

        Intent intent = new Intent(this, ShareAppActivity.class)
                .putExtra("shareData", shareData)
                .putExtra("sourcePage", shareData.sourcePage);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_share_drawer_in, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed closes the page as usual. When it came from the push dialog or is
        // the task root, HomeActivity is started so the user lands on the home screen.
        if (PUSH_DIALOG_SOURCE.equals(source) || isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No event is sent when onCreate finished early for lack of a location.
        Location2 location2 = location;
        if (location2 != null) {
            JSONObject params = new JSONObject();
            JsonUtils.putString(params, "zip_code", location2.postalCode);
            JsonUtils.putString(params, "location", location2.getName());
            JsonUtils.putString(params, "Source Page", source);
            // Sent in whole seconds: 65,400 ms becomes 65.
            JsonUtils.putLong(params, "Duration", duration / 1000);
            EventTracker.track("Weather Page", params, false, false);
            AnalyticsManager.logEvent(JsonUtils.toJsonElement(params), "Weather Page", true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the time since the matching onResume, so several visits add up.
        duration += System.currentTimeMillis() - start;
    }

    @Override
    public void onResume() {
        super.onResume();
        start = System.currentTimeMillis();
        // Refreshes every row each time the page returns to the foreground.
        FeedAdapterSource feedAdapterSource = recyclerVH.getAdapter();
        if (feedAdapterSource != null) {
            feedAdapterSource.notifyDataSetChanged();
        }
    }

    /**
     * Header holder combining the extra box, with its unit toggle, and the summary, hourly, weekly
     * and detail sections inflated from stubs. It keeps the last Weather so the toggle can
     * re-render it.
     */
    public static class WeatherHeaderVH extends BaseViewHolder {

        public Weather weather;

        public WeatherSummaryVH summaryVH;
        public WeatherSectionVH hourlyVH, weeklyVH, detailVH;
        public WeatherExtraVH extraVH;

        /**
         * Ties the header layout to its factory and binder, so TAG.inflate builds and binds this
         * holder.
         */
        public static final BindTag<WeatherHeaderVH, Weather> TAG = new BindTag<>(
                R.layout.list_item_weather_detail_header,
                new WeatherHeaderVHFactory(),
                new WeatherHeaderBinder()
        );

        public WeatherHeaderVH(@NonNull View itemView) {
            super(itemView);
            extraVH = WeatherExtraVH.LAYOUT.create(findViewById(R.id.weatherBox));
            // Left selected means Celsius is off. Picking a side stores the new setting, then
            // setData(weather) re-renders every section with that unit.
            extraVH.btnCelsius.setLeftSelected(!WeatherValueFmt.isUseCelsius());
            extraVH.btnCelsius.setSelectCallback(isLeftSelected -> {
                WeatherValueFmt.setUseCelsius(!isLeftSelected);
                setData(weather);
            });
            summaryVH = WeatherSummaryVH.TAG.inflate((ViewStub) findViewById(R.id.summaryVHStub));
            hourlyVH = WeatherSectionVH.TAG_HOURLY.inflate((ViewStub) findViewById(R.id.hourlyVHStub));
            weeklyVH = WeatherSectionVH.TAG_WEEKLY.inflate((ViewStub) findViewById(R.id.weeklyVHStub));
            detailVH = WeatherSectionVH.TAG_DETAIL.inflate((ViewStub) findViewById(R.id.detailVHStub));
        }

        /**
         * The data is stored before being pushed to each section, so the toggle callback always
         * re-binds the latest Weather.
         */
        public void setData(Weather data) {
            weather = data;
            extraVH.setWeather(data);
            WeatherSummaryVH.TAG.setData(summaryVH, data);
            WeatherSectionVH.TAG_HOURLY.setData(hourlyVH, data);
            WeatherSectionVH.TAG_WEEKLY.setData(weeklyVH, data);
            WeatherSectionVH.TAG_DETAIL.setData(detailVH, data);
        }
    }
}
