/*
 * Holds two untyped slots, target and metric, whose types depend on which interface method is
 * called. invoke reports a released audio track to a listener, and onAdClosed hands the controller
 * and its listener to a static helper. run passes the class and captured metric to APM.c. setData
 * binds a Locale row: it shows the language name and wires a click listener built from the dialog
 * and the multi-callback.
 */
package app.callbacks;

import app.audio.AudioOutput;
import app.colorspace.DialogCallback;
import app.dispatch.MultiCallback;
import app.dispatch3.DislikeItemClickListener;
import app.language.LanguageViewHolder;
import app.listener.ImageClickListener;
import app.util.ListenerList;
import feed.adapter.BaseViewHolder;

import android.app.AlertDialog;
import android.widget.TextView;

import com.instabug.apm.APM;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.library.apichecker.VoidRunnable;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.fullscreen.BaseContentController;
import com.renteto.feature.content.vh.DataFun;

import java.util.Locale;

public final class LanguageAdCallback implements ListenerList.Event, VoidRunnable, AdController.FullscreenAdBridge, DataFun {
    public final Object target;
    public final Object metric;
    public LanguageAdCallback(Object target, Object metric) {
        this.target = target;
        this.metric = metric;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlaybackToggleButton) listener).onAudioTrackReleased((PlaybackToggleButton.EventContext) this.target, (AudioOutput.TrackConfig) this.metric);
    }

    @Override
    public final void onAdClosed() {
        // Here target must be a BaseContentController and metric its ContentListener.
        BaseContentController.a((BaseContentController) this.target, (BaseContentController.ContentListener) metric);
    }

    @Override
    public final void run() {
        EventTimeMetricCapture eventTimeMetric = (EventTimeMetricCapture) this.metric;
        // For this path target must be a Class and metric an EventTimeMetricCapture.
        APM.c((Class) this.target, eventTimeMetric);
    }

    @Override
    public final void setData(BaseViewHolder viewHolder, Object data) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Locale model = (Locale) data;
        // Wraps metric, which must be an AlertDialog here, with the fixed argument 7.
        DialogCallback listener = new DialogCallback((AlertDialog) this.metric, 7);
        MultiCallback multiCallback = (MultiCallback) this.target;
        ImageClickListener imageClickListener = new ImageClickListener(multiCallback, listener);
        // Throws NullPointerException early if no holder was passed.
        holder.getClass();
        // Shows the name in the locale's own language; for example, Locale.GERMAN displays
        // "Deutsch".
        String displayName = model.getDisplayLanguage(model);
        TextView textView = holder.nameView;
        textView.setText(displayName);
        // The click listener carries the locale, so each row reports its own locale.
        textView.setOnClickListener(new DislikeItemClickListener(5, model, imageClickListener));
    }
}
