package com.renteto.feature.newsdetail.widget.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;

import com.renteto.feature.widgets.NBWebView;

/**
 * The article's web view inside a NestedScrollContainer. It lays out at the height of its content,
 * so the container scrolls the article and the list under it as one page.
 */
public class NestedScrollWebView extends NBWebView {

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
    }

    /** The height of the page's content in device pixels (the page measures it in CSS pixels). */
    public int getWebViewContentHeight() {
        return (int) (getContentHeight() * getResources().getDisplayMetrics().density);
    }

    /** The rest of a partly shown article was asked for: lay out again at the content's height. */
    public void onReadMoreClick() {
        requestLayout();
    }
}
