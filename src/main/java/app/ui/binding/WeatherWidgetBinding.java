/*
 * Ties a WeatherWidgetView root to five children: city, temperature, condition and update-time
 * text views plus a weather icon image. The constructor stores them without checks, and getRoot
 * returns the WeatherWidgetView as a View. There is no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.foryouwidgets.WeatherWidgetView;
import com.renteto.infra.image.NBImageView;

public final class WeatherWidgetBinding implements ViewBinding {
    @NonNull
    public final WeatherWidgetView rootView;

    @NonNull
    public final NBUIFontTextView cityText;

    @NonNull
    public final NBUIFontTextView temperatureText;

    @NonNull
    public final NBUIFontTextView conditionText;

    @NonNull
    public final NBImageView weatherIcon;

    @NonNull
    public final NBUIFontTextView updateTimeText;

    /**
     * Four of the five children are NBUIFontTextView, so the compiler does not check their order
     * in a call; only weatherIcon differs in type.
     */
    public WeatherWidgetBinding(@NonNull WeatherWidgetView rootView,
                                @NonNull NBUIFontTextView cityText,
                                @NonNull NBUIFontTextView temperatureText,
                                @NonNull NBUIFontTextView conditionText,
                                @NonNull NBImageView weatherIcon,
                                @NonNull NBUIFontTextView updateTimeText) {
        this.rootView = rootView;
        this.cityText = cityText;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.weatherIcon = weatherIcon;
        this.updateTimeText = updateTimeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
