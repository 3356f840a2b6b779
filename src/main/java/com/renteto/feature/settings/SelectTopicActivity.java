/*
 * Lets the user toggle interest topics fetched from the server. selectedList is rebuilt from the
 * server's picked flags when the topics load. After that it follows the label layout's pick
 * listener. Back and the toolbar up button both send the current list to the server, log two
 * analytics events and finish with an exit animation.
 */
package com.renteto.feature.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.account.GetAllInterestsV1Api;
import com.renteto.api.account.SetInterestsV1Api;
import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout;
import com.renteto.infra.ui.AppOpenAdActivity;
import com.renteto.infra.ui.ThemeManager;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicActivity extends AppOpenAdActivity {

    private View mRootView;
    private OBTopicWrapLabelLayout topicsView;
    /**
     * Mirrors which loaded topics are currently picked; it is sent as-is when the screen is left.
     */
    private List<InterestInfoV1> selectedList = new ArrayList<>();

    /**
     * Joins the non-null names with commas. For entries A, null, one with a null name, and C, the
     * result is "A,C"; an empty list or one with no names gives "".
     */
    private String getInterestStr(List<InterestInfoV1> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (InterestInfoV1 info : list) {
            if (!(info == null || info.getName() == null)) {
                sb.append(info.getName());
                sb.append(",");
            }
        }
        if (sb.length() < 1) {
            return "";
        }
        // Drops the trailing comma that the loop leaves after the last name.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Reads isPicked after the layout has changed it, adding the topic when picked and removing it
     * by equals otherwise.
     */
    private void handleInterestPicked(InterestInfoV1 interest) {
        if (interest.isPicked()) {
            selectedList.add(interest);
        } else {
            selectedList.remove(interest);
        }
    }

    private void setInterestTopics(List<InterestInfoV1> list) {
        SetInterestsV1Api api = new SetInterestsV1Api(null);
        // Dispatched with a null listener, so the save result is not observed; the activity
        // finishes right after.
        api.add(list);
        api.dispatch();

        JsonObject params = new JsonObject();
        // The count is list.size(), so it also counts entries whose names getInterestStr skipped.
        params.addProperty("Number", list.size());
        params.addProperty("Source Page", "SelectTopicActivity");
        EventRouter.logEvent(TrackingEvent2.SET_TOPICS, params);

        JsonObject p = new JsonObject();
        p.addProperty("Number", list.size());
        p.addProperty("Channel name", getInterestStr(list));
        p.addProperty("Source Page", "SelectTopicActivity");
        EventRouter.logEvent(TrackingEvent2.ADD_TAB, p);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 2130772053);
    }

    public void loadTopics(Runnable runnable) {

        new GetAllInterestsV1Api(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI api) {
                // Only a successful call with a non-null list replaces the views and rebuilds the
                // selection. On failure the current selection stays as it is.
                if (api.isSuccessful()) {
                    List<InterestInfoV1> topics = ((GetAllInterestsV1Api) api).getInterestInfoList();
                    if (topics != null) {
                        topicsView.removeAllViews();
                        topicsView.setItems(topics);
                        selectedList.clear();
                        for (InterestInfoV1 interestInfoV1 : topics) {
                            if (interestInfoV1.isPicked()) {
                                selectedList.add(interestInfoV1);
                            }
                        }
                    }
                }
                // The callback runs whether or not the load succeeded.
                if (runnable != null) {
                    runnable.run();
                }
            }
        }).dispatch();

    }

    /**
     * super is deliberately not called. The list is saved and finish() is called instead, and that
     * also plays the exit animation.
     */
    @SuppressLint({"MissingSuperCall"})
    @Override
    public void onBackPressed() {
        setInterestTopics(selectedList);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        ThemeManager.applyDefaultTheme(this);
        super.onCreate(bundle);
        mRootView = LayoutInflater.from(this).inflate(2131558528, null, false);
        setContentView(mRootView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("Topics");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131232354);
        toolbar.setBackgroundColor(getResources().getColor(2131099757));
        topicsView = findViewById(R.id.topics_view);
        topicsView.setListener(interest -> handleInterestPicked(interest));

        // No callback is needed when the screen first opens.
        loadTopics(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, so the topics are saved on that path too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
