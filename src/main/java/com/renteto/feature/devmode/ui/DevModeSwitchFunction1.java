/*
 * One-argument callback that pairs its stored target with the incoming argument and dispatches on
 * kind. Kinds 0 to 3 call named helpers, and any other value forwards a Long to target used as a
 * Function1.
 */
package com.renteto.feature.devmode.ui;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.renteto.data.News;
import com.renteto.feature.videocreator.location.VideoLocationViewModel;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.renteto.feature.videocreator.videomanagement.list.UgcContentsListFragment;

import layout.ImageListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DevModeSwitchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DevModeSwitchFunction1(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return DevModeScreenKt.addItems((List) target, (ImageListScope) arg);
            case 1:
                return VideoLocationViewModel.handlePlacePredictions((VideoLocationViewModel) target, (FindAutocompletePredictionsResponse) arg);
            case 2:
                return RecordFragment.updateSwitchButton((RecordFragment) target, (Boolean) arg);
            case 3:
                return UgcContentsListFragment.onNewsShare((UgcContentsListFragment) target, (News) arg);
            default:
                // longValue runs before the call, so a null argument throws NullPointerException
                // here instead of reaching the wrapped function. That function still receives the
                // boxed Long.
                Long l = (Long) arg;
                l.longValue();
                return ((Function1) target).invoke(l);
        }
    }
}
