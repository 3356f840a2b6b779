package com.renteto.feature.newsdetail.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.renteto.R;
import com.renteto.feature.guide.login.fragments.SettingsClickListener;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

/**
 * Shows or clears the "read source" row inside rootView, depending on the web view's
 * showReadSource flag.
 */
public class NewsDetailReadSourceHelper {

    private FragmentActivity context;
    private View rootView;

    public NewsDetailReadSourceHelper(FragmentActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    // Entry point used by the click listener attached in showReadSource
    public static void onReadSourceClick(BaseNewsDetailWebView web, View row) {
        launchNewsDetail(web, row);
    }

    private static void launchNewsDetail(BaseNewsDetailWebView web, View row) {
        web.launchNewsDetail();
    }

    public void showReadSource(BaseNewsDetailWebView web) {
        if (context == null || web == null) return;
        RelativeLayout row = rootView.findViewById(R.id.rl_newsdetail_read_source);
        if (!web.showReadSource) {
            // Clear the views and hide the row, so a row made visible by an earlier call does
            // not stay visible and empty.
            row.removeAllViews();
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Each call clears the old layout before appending a freshly inflated one, so the row
            // holds a single copy.
            row.removeAllViews();
            row.addView(inflater.inflate(R.layout.layout_news_read_source, row, false));
            View readSourceBtn = row.findViewById(R.id.btn_read_source);
            if (readSourceBtn != null) {
                readSourceBtn.setOnClickListener(new SettingsClickListener(web, 2));
            }
        }
    }
}
