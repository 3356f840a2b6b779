/*
 * Declares a single callback contract that joins DRM events, bandwidth-meter events, text output
 * and request dispatching with audio and video pipeline notifications. The video and audio
 * notifications cover decoder setup and release, enable and disable with DecoderCounters, and
 * input format changes with DecoderReuseEvaluation. They also cover sink underruns, drains and
 * errors, and dropped frames. attachPlayer hands over a Player with the Looper it runs on, and
 * setAnalyticsListener names the AnalyticsListener that gets the events. Only method shapes are
 * fixed here, so what each call does is left wholly to implementations.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import app.drm.DrmEventListener;
import app.rx.TrackLabel;
import androidx.media3.exoplayer.source.MediaSource;
import app.source.RequestDispatcher;
import app.upstream.BandwidthMeter;

/**
 * Because four other interfaces are extended, an implementation must supply every method they
 * declare as well as those listed below.
 */
public interface AudioAnalyticsListener extends DrmEventListener, BandwidthMeter.EventListener, TextOutput, RequestDispatcher {
    void attachPlayer(Player mediaPlayer, Looper looper);

    void onAudioCodecChanged(TrackLabel id, MediaSource.PeriodId event);

    void onAudioDecoderException(Exception e);

    void onAudioDecoderFailure(Exception e);

    void onAudioDecoderInitialized(long timestamp, Object output);

    void onAudioDecoderInitializedWithElapsed(long timestampMs, long durationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(DecoderCounters args);

    void onAudioDrmSessionAcquired(AudioSink.AudioTrackConfig session);

    void onAudioDrmSessionReleased(AudioSink.AudioTrackConfig session);

    void onAudioEnabled();

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvancing(long positionUs);

    void onAudioSinkBufferDrained(int bufferSize, long bufferDurationUs);

    void onAudioSinkException(Exception e);

    void onAudioUnderrun(int bufferSize, long bufferDurationUs);

    void onDroppedFrames(int droppedFrameCount, long elapsedMs, long positionMs);

    void onVideoDecoderInitialized(long timestampMs, long defaultReason, String decoderName);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(DecoderCounters args);

    void onVideoEnabled(DecoderCounters args);

    void onVideoEnabledDetails(DecoderCounters args);

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void release();

    /**
     * Sets the AnalyticsListener that receives the listener's events.
     */
    void setAnalyticsListener(AnalyticsListener tracksPlayer);
}
