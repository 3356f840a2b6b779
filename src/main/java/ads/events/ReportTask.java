/*
 * Wraps one analytics report so it can run later as a Runnable; run passes the payload, action
 * name and force flag unchanged to AnalyticsManager's track.
 */
package ads.events;

import analytics.AnalyticsManager;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
    public final String actionName;
    public final JSONObject payload;
    public final boolean forceSend;

    public ReportTask(JSONObject payload, String actionName, boolean forceSend) {
        this.actionName = actionName;
        this.payload = payload;
        this.forceSend = forceSend;
    }

    @Override
    public final void run() {
        AnalyticsManager.getInstance().track(payload, actionName, forceSend);
    }
}
