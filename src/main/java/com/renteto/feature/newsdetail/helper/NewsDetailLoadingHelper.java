/*
 * Wraps the loading view of the news detail screen, inflated from a ViewStub as a WebLoadingVH1,
 * and forwards show, hide and error-state calls to it. Retry shows the loading state again and
 * asks the fragment to display the news data again. The go-home button opens HomeActivity and
 * finishes the current activity.
 */
package com.renteto.feature.newsdetail.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.renteto.feature.content.ContentLoading;
import com.renteto.feature.content.vh.WebLoadingVH1;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.newsdetail.NewsDetailFragment;

public class NewsDetailLoadingHelper {
    private NewsDetailFragment fragment;

    private ContentLoading contentLoading;

    public NewsDetailLoadingHelper(NewsDetailFragment fragment, ViewStub loadingLayout) {
        this.fragment = fragment;

        // The result is cast to WebLoadingVH1 here and in getProgressBar to reach its buttons and
        // progress bar.
        contentLoading = WebLoadingVH1.LAYOUT.inflate(loadingLayout);
        WebLoadingVH1 messageLoading = (WebLoadingVH1) contentLoading;
        messageLoading.btnRetry.setOnClickListener(this::onClickRetry);
        messageLoading.goHomeBtn.setOnClickListener(v -> {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        });
    }

    public ProgressBar getProgressBar() {
        WebLoadingVH1 messageLoading = (WebLoadingVH1) contentLoading;
        return messageLoading.progressBar;
    }

    /**
     * Each state method does nothing if no loading view was set.
     */
    public void show() {
        if (contentLoading == null) return;
        contentLoading.show();
    }

    public void hide() {
        if (contentLoading == null) return;
        contentLoading.hide();
    }

    public void showError() {
        if (contentLoading == null) return;
        contentLoading.showError();
    }

    public void showArticleRemovedError() {
        if (contentLoading == null) return;
        contentLoading.showArticleRemovedError();
    }

    /**
     * Loading is shown before displayNewsData(true) runs on the fragment.
     */
    public void onClickRetry(View v) {
        if (contentLoading != null) {
            contentLoading.show();
        }
        fragment.displayNewsData(true);
    }

}
