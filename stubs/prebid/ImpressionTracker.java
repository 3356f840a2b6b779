// Stand-in for Prebid Mobile's ImpressionTracker (the Prebid SDK is not served): the first time the
// ad's view is visible, counts the impression once. The stand-in does not call the impression URL.
package prebid;

import android.content.Context;

public class ImpressionTracker {
    public boolean tracked;
    public String url;
    public VisibilityTracker visibilityTracker;
    public VisibilityListener visibilityListener;
    public Context context;
    public ImpressionCallback callback;

    public class VisibilityListener {
        public void onVisible() {
            if (tracked) return;
            tracked = true;
            if (callback != null) callback.onImpression();
        }
    }
}
