/*
 * Implements Gson's object construction, a flag supplier and a track-sink factory in one class.
 * construct yields a new empty ConcurrentHashMap, and the track methods only hand out a no-op
 * sink. The kind field is fixed at construction and is read only by zza, which picks between two
 * measurement flag sources; two shared instances with kinds 3 and 4 are exposed. Two static float
 * helpers for distance and interpolation stand apart from the rest.
 */
package app.factory;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.gson.internal.ObjectConstructor;

import flags.FlagSupplier;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import media.NoOpTrackSink;
import media.SeekInfo;
import media.TrackSink;
import media.TrackSinkFactory;

/**
 * Shared implementation of several small interfaces; {@link #kind} selects which flag
 * {@link #zza()} reads.
 */
public final class ObjectFactory implements ObjectConstructor, FlagSupplier, TrackSinkFactory {

    public static final ObjectFactory MAP_FACTORY = new ObjectFactory(3);

    public static final ObjectFactory LIST_FACTORY = new ObjectFactory(4);

    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind: both shared instances, and any other, return a new empty ConcurrentHashMap on
     * each call.
     */
    @Override
    public Object construct() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void finish() {
        // no-op
    }

    @Override
    public TrackSink openTrack(int i, int i2) {
        return new NoOpTrackSink();
    }

    @Override
    public void setSeekInfo(SeekInfo seekInfo) {
        // no-op
    }

    @Override
    public Object zza() {
        switch (kind) {
            case 3:
                // zzfy.a is only read; the value is unused
                List list = zzfy.a;
                // Kind 3 casts the value to int and returns it boxed; every other kind, 4
                // included, takes the default branch.
                return (int) zzpc.zzas();
            default:
                List list2 = zzfy.a;
                return zzow.zza();
        }
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Euclidean distance through Math.hypot; e.g. from (0,0) to (3,4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float lerp(float a, float b, float t) {
        // t of 0 gives a and t of 1 gives b; e.g. lerp(2, 6, 0.25) = 1.5 + 1.5 = 3.0, and t
        // outside 0..1 extrapolates.
        return t * b + (1.0F - t) * a;
    }
}
