/*
 * Holds a widget view as the card root and a text view inside it, both supplied by the caller. The
 * constructor stores them unchecked, and getRoot returns the widget.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.foryouwidgets.CovidWidgetView;

public final class CovidCardBinding implements ViewBinding {

    @NonNull
    public final CovidWidgetView covidView;

    @NonNull
    public final NBUIFontTextView titleText;

    public CovidCardBinding(@NonNull CovidWidgetView covidView,
                            @NonNull NBUIFontTextView titleText) {
        this.covidView = covidView;
        this.titleText = titleText;
    }

    /**
     * The widget view is the outermost view and the one a parent attaches.
     */
    @Override
    @NonNull
    public View getRoot() {
        return covidView;
    }

}
