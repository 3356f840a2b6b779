/*
 * Loads a locale-specific help page into a web view. The URL is the configured help base, then
 * "hc/", then the current locale code. Back steps through the page history before leaving the
 * screen. Closing the screen blanks and destroys the web view.
 */
package com.renteto.feature.settings;

import android.os.Bundle;

import app.misc.ServerConfig;
import app.dispatch2.PageLifecycle;
import app.config2.AppConfigHolder;

import com.renteto.R;
import com.renteto.feature.widgets.NBWebView;
import com.renteto.infra.ui.BaseToolbarActivity;

public class HelpCenterActivity extends BaseToolbarActivity {

    private NBWebView mWebView;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 2130772053);
    }

    @Override
    public void onBackPressed() {
        // Back moves through in-page history first. Only when there is no history left does it
        // blank the page and run the normal back handling.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.loadUrl("about:blank");
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(2131558505);

        setupActionBar();
        setTitle(2132018162);
        mWebView = findViewById(R.id.web_view);
        // The parts are joined with no separator, so the base must end with "/"; with locale code
        // "en" the URL ends in "hc/en".
        String url = ServerConfig.Companion.getInstance().getHelpUrl() + "hc/" + AppConfigHolder.Companion.getInstance().localeCode;
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the field never having been assigned before the activity is destroyed.
        if (mWebView != null) {
            PageLifecycle.onPageDestroy(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
        }
    }

}
