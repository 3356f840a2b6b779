/*
 * Groups static helpers that push two flags onto a composer and build strings in a StringBuilder.
 * The same class also implements several one-method callbacks, and none of them reads or writes
 * fields of the class.
 */
package app.analytics;

import com.google.android.gms.tasks.OnFailureListener;
import com.instabug.apm.di.f_2;
import com.renteto.feature.content.vh.DataFun;
import com.renteto.feature.content.weather.bean.Weather;
import com.renteto.feature.content.weather.vh.WeatherWeeklyItemVH;

import frames.FrameFilter;

import feed.adapter.BaseViewHolder;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

import refresh.RefreshController;
import refresh.RefreshRequest;
import refresh.RefreshTarget;

import runtime.ScopeHandle;
import runtime.StateComposer;

/**
 * Static string-building and composer helpers, plus several small callback implementations.
 */
public final class StringHelpers implements OnFailureListener, RefreshController.Callback,
        com.instabug.apm.di.d_2, DataFun, FrameFilter.Predicate {

    /**
     * The flags are pushed in argument order, z before z2, and finishScope then closes the scope
     * and returns its handle.
     */
    public static ScopeHandle configure(StateComposer composer, boolean z, boolean z2) {
        composer.pushFlag(z);
        composer.pushFlag(z2);
        return composer.finishScope();
    }

    /**
     * capacity only presizes the builder and never limits the result; e.g. concat(2, "a", "b",
     * "c", "d") still yields "abcd", and a null string appends as "null".
     */
    public static StringBuilder concat(int capacity, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(s1).append(s2).append(s3).append(s4);
        return sb;
    }

    /**
     * The marker is appended through String.valueOf, so a null marker shows as "null"; the builder
     * is returned for further appends.
     */
    public static StringBuilder concatWithMarker(String prefix, SimpleTypeMarker first, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first).append(suffix);
        return sb;
    }

    @Override
    public boolean test(int v0, int v1, int v2, int v3, int v4) {
        // Rejects every input, whatever the five values are.
        return false;
    }

    @Override
    public void onItemsReady(RefreshTarget target, RefreshRequest.Params param, List element) {
        // The request params are ignored, and the list is passed to the target as given.
        target.setItems(element);
    }

    @Override
    public Object invoke_2() {
        return f_2.W0();
    }

    @Override
    public void onFailure(Exception exception) {
    }

    /**
     * Both casts are unchecked, so only WeatherWeeklyItemVH holders bound to Weather.Day values
     * fit; any other type throws ClassCastException.
     */
    @Override
    public void setData(BaseViewHolder viewHolder, Object object) {
        ((WeatherWeeklyItemVH) viewHolder).setData((Weather.Day) object);
    }
}
