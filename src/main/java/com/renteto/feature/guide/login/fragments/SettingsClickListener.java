package com.renteto.feature.guide.login.fragments;

import android.view.View;

import com.renteto.feature.newsdetail.helper.NewsDetailReadSourceHelper;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

/**
 * Click dispatcher; kind selects the static handler and target is cast to its type. Kind 2 (the
 * article's read-source button, built by NewsDetailReadSourceHelper) is the one kind built; the
 * other kinds' handlers (login channel close, location search, video infringement, profile report,
 * shake push, push header switch, ad like, album settings, GIF close, safety spotlight close) are in
 * no file of the tree.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Pairing kind with the wrong target type fails only when clicked, as a
        // ClassCastException.
        switch (this.kind) {
            case 2:
                NewsDetailReadSourceHelper.onReadSourceClick((BaseNewsDetailWebView) target, view);
                return;
        }
    }
}
