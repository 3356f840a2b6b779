/*
 * Replays one of three composables. The constructor captures a target object and an int, and
 * invoke adds the composer and the integer it receives, then calls the function chosen by caseId.
 */
package com.renteto.feature.audio.radio;

import com.renteto.feature.content.weather2.bean.WeatherDailyDetail;
import com.renteto.feature.content.weather2.compose.WeatherCalenderPageKt;
import com.renteto.feature.devmode.data.LongInfoItemData;
import com.renteto.feature.devmode.itemviews.LongInfoItemViewKt;

import i1.m_2;

import kotlin.jvm.functions.Function2;

/** Composable re-invocation; caseId selects which composable is called again. */
public final class DelegatingComposable implements Function2 {
    public final int caseId;
    public final Object target;
    public final int flags;

    /**
     * Arguments arrive as (target, flags, caseId). flags is forwarded unchanged to every case.
     */
    public DelegatingComposable(Object target, int flags, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseId = this.caseId;
        m_2 composer = (m_2) obj;
        // The second argument is unboxed before the switch, so it must be a non-null Integer for
        // every case.
        int intValue = ((Integer) obj2).intValue();
        switch (caseId) {
            case 0:
                return CrimeRadioPageKt.renderRadioCardBackground((androidx.compose.ui.g_2) this.target, this.flags, composer, intValue);
            case 1:
                return WeatherCalenderPageKt.recomposeWeatherDailyDetail((WeatherDailyDetail) this.target, this.flags, composer, intValue);
            // Any caseId other than 0 or 1 recomposes the long-info item view.
            default:
                return LongInfoItemViewKt.recomposeLongInfoItemView((LongInfoItemData) this.target, this.flags, composer, intValue);
        }
    }
}
