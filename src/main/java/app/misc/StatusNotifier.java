/*
 * Static registry of status-refresh listeners, plus a status cache and a pending set.
 * notifyStatusRefresh calls every listener only when refreshPending was set, then leaves the flag
 * false.
 */
package app.misc;

import java.util.HashMap;
import java.util.HashSet;

public final class StatusNotifier
{
    public static final HashMap statusCache;
    public static final HashSet pendingStatusSet;
    public static final HashSet<OnStatusRefreshListener> listenerSet;
    public static boolean refreshPending;

    static {
        statusCache = new HashMap();
        pendingStatusSet = new HashSet();
        listenerSet = new HashSet<OnStatusRefreshListener>();
        StatusNotifier.refreshPending = false;
    }

    public static void notifyStatusRefresh() {
        if (StatusNotifier.refreshPending) {
            // The flag is cleared before listeners run, so a listener that sets it again leaves a
            // refresh pending for the next call.
            StatusNotifier.refreshPending = false;
            for (final OnStatusRefreshListener listener : StatusNotifier.listenerSet) {
                listener.onStatusRefresh();
            }
        }
    }

    public interface OnStatusRefreshListener
    {
        void onStatusRefresh();
    }
}
