/*
 * Binds a WebviewCard to a list row that holds an NBWebView and keeps the last URL loaded so that
 * rebinding the same page refreshes it instead of loading it again.
 */
package com.renteto.feature.newslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.data.card.WebviewCard;
import com.renteto.feature.widgets.NBWebView;

public class WebviewVH extends RecyclerView.ViewHolder {
    private NBWebView webView;
    private String oldUrl = "";

    public WebviewVH(View itemView) {
        super(itemView);
        webView = itemView.findViewById(R.id.webview);
    }

    /**
     * Does nothing if the layout has no webview view.
     */
    public void setData(WebviewCard card) {

        if (webView == null) return;
        if (oldUrl.equalsIgnoreCase(card.url)) {
            webView.jsReloadList();
        } else {
            oldUrl = card.url;
            webView.loadUrl(card.url);
        }
    }
}
