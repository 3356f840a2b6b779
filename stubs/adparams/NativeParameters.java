// Stand-in for Prebid Mobile's NativeParameters (the Prebid SDK is not served): the native part of
// a bid request, its assets and its native request (event trackers, layout and ad unit type).
package adparams;

import java.util.ArrayList;
import java.util.List;

public class NativeParameters {
    public final List<Object> assets;
    public final NativeRequest nativeRequest = new NativeRequest();

    public NativeParameters(List<Object> assets) {
        this.assets = new ArrayList<>(assets);
    }

    public static class NativeRequest {
        public final List<EventTracker> eventTrackers = new ArrayList<>();
        public int layoutType;
        public int adUnitType;
    }
}
