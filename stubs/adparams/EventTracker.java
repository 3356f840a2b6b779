// Stand-in for Prebid Mobile's NativeEventTracker (the Prebid SDK is not served): the impression
// tracking methods a native request accepts.
package adparams;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public enum TrackingMethod {
        IMAGE,
        JS
    }

    public final List<TrackingMethod> methods;

    public EventTracker(List<TrackingMethod> methods) {
        this.methods = new ArrayList<>(methods);
    }
}
