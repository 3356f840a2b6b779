/*
 * Packs two untyped values for one of two unrelated callbacks. As a ListenerSet event it forwards
 * a video codec error to an AnalyticsListener, reading source as the EventTime and payload as the
 * Exception. As a popup selection listener it hands the chosen SafetyTimeRange to SafetyMapHelper,
 * with source as the helper and payload as its listener. An instance fits only one role; the other
 * role's casts throw ClassCastException.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.util.ListenerSet;
import com.renteto.feature.map.safety.SafetyMapHelper;
import com.renteto.feature.map.safety.SafetyTimeRange;
import com.renteto.feature.map.safety.view.SafetyTimeRangePopupView;

public final class CodecErrorEvent implements ListenerSet.Event, SafetyTimeRangePopupView.OnSelectItemListener {
    public final Object source;
    public final Object payload;

    public CodecErrorEvent(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void onSelectItem(SafetyTimeRange safetyTimeRange) {
        SafetyMapHelper.handleTimeRangeSelected((SafetyMapHelper) this.source, (SafetyMapHelper.OnSelectCrimeTimeRangeListener) this.payload, safetyTimeRange);
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoCodecError((AnalyticsListener.EventTime) this.source, (Exception) this.payload);
    }
}
