/*
 * Holds two untyped values that serve one of two roles. As a Mapper, apply reads source as an
 * Activity and payload as an int[] location, passes them with the incoming Bitmap to an external
 * static method and returns its result. As a ListenerSet event, invoke forwards source as
 * EventTime and payload as PlaybackParameters to onPlaybackParametersChanged. Values built for the
 * other role fail with ClassCastException.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.media3.common.PlaybackParameters;
import app.function.Mapper;
import androidx.media3.common.util.ListenerSet;

public final class PixelCopyScreenshotTask implements ListenerSet.Event, Mapper {
    public final Object source;
    public final Object payload;

    public PixelCopyScreenshotTask(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public Object apply(Object obj) {
        int[] location = (int[]) this.payload;
        return com.instabug.library.instacapture.screenshot.pixelcopy.c_2.e((Activity) this.source, location, (Bitmap) obj);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.source, (PlaybackParameters) this.payload);
    }
}
