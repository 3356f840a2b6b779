/*
 * Shows a debug panel on the news detail screen when the stored preference is_show_debug_info_view
 * is true. The panel is filled with the action source, current time, device model, news and
 * channel details, view type, user id, app version and URLs. Values come from NewsDetailParams at
 * construction, and initLayout is the only entry point.
 */
package com.renteto.feature.newsdetail.helper;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.source.SourcePage;

import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.PreferenceStore;

public class NewsDetailDebugInfoHelper {

    private String mChannelId;

    private String mChannelName;

    private SourcePage mActionSource;

    private News.ViewType mDisplayType;

    private News mNewsData;

    private View root;

    private ViewStub debugViewStub;

    private View debugInfoView;

    /**
     * Display type, action source and channel are copied at construction, so later assignments to
     * those params fields do not show. mNewsData is a shared reference, so its docid, source and
     * URLs appear as they are when the panel is filled.
     */
    public NewsDetailDebugInfoHelper(View root, NewsDetailParams params) {
        this.root = root;
        debugViewStub = root.findViewById(R.id.stub_debug_info);

        mNewsData = params.newsData;
        mDisplayType = params.displayType;
        mActionSource = params.actionSource;
        mChannelId = params.channelId;
        mChannelName = params.channelName;
    }

    public void initLayout() {
        showDebugInfo();
    }

    private void showDebugInfo() {
        boolean isShow = PreferenceStore.getBoolean("is_show_debug_info_view", false);
        if (!isShow) return;
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (debugInfoView == null) {
            debugInfoView = debugViewStub.inflate();
        }
        debugInfoView.setVisibility(View.VISIBLE);

        ((TextView) debugInfoView.findViewById(R.id.debugIntent)).setText("NewDetailActivity");
        ((TextView) debugInfoView.findViewById(R.id.debugAction))
                .setText("actionSrc: " + (mActionSource == null ? "null" : mActionSource.getDisplayName()));
        ((TextView) debugInfoView.findViewById(R.id.debugTime))
                .setText("date: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZ", Locale.ENGLISH).format(new Date()));
        ((TextView) debugInfoView.findViewById(R.id.debugMan))
                .setText("deviceName: " + Build.MODEL);
        ((TextView) debugInfoView.findViewById(R.id.debugDocid))
                .setText("docid: " + mNewsData.docid);
        ((TextView) debugInfoView.findViewById(R.id.debugDomain))
                .setText("domain: " + mNewsData.source);
        ((TextView) debugInfoView.findViewById(R.id.debugChannelId))
                .setText("srcChannelId: " + mChannelId);
        ((TextView) debugInfoView.findViewById(R.id.debugChannelName))
                .setText("srcChannelName: " + mChannelName);
        ((TextView) debugInfoView.findViewById(R.id.debugViewType))
                .setText("viewType: " + mDisplayType);
        // With no active account the id is -1, and any negative id is shown as "null".
        ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
        int userId = activeAccount == null ? -1 : activeAccount.userId;
        ((TextView) debugInfoView.findViewById(R.id.debugUserId)).setText(
                "userId: " + (userId >= 0 ? String.valueOf(userId) : "null"));
        ((TextView) debugInfoView.findViewById(R.id.debugBuildName)).setText(
                "appVersion: " + getAppVersionName());
        ((TextView) debugInfoView.findViewById(R.id.debugUrl)).setText("url: " + mNewsData.url);
        ((TextView) debugInfoView.findViewById(R.id.debugAmpUrl)).setText("ampUrl: " + mNewsData.ampUrl);
        // Close only hides the panel; the next showDebugInfo call makes it visible again and
        // refreshes every field.
        debugInfoView.findViewById(R.id.debugClose)
                .setOnClickListener(v -> {
                    if (debugInfoView != null) {
                        debugInfoView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads versionName of this app's own package and returns the string "null" if the package
     * lookup fails.
     */
    private String getAppVersionName() {
        try {
            return root.getContext().getPackageManager()
                    .getPackageInfo(root.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "null";
        }
    }

}
