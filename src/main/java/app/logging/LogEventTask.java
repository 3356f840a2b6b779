/*
 * Builds and records one analytics event when run. It stamps the payload with local time, wraps it
 * in a LogSession enriched with identifier, account, device and experiment data, and hands that to
 * the offline logger. A short debug message is always logged. Only when fullLog is set and a
 * payload exists does the payload itself receive the same kind of device and session fields and
 * get sent immediately through a real-time log request.
 */
package app.logging;

import pelrimex.AbExpManager;
import app.analytics3.DeviceIdManager;
import app.work3.DisplayUtils;
import app.push.AppState;
import app.config2.LocaleManager;
import app.evsano.OfflineLogger;
import events.EventLogger;
import logapi.RealTimeLogApi;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LogEventTask implements Runnable {
    public final JsonObject payload;
    public final String subType;
    public final boolean fullLog;

    public LogEventTask(JsonObject payload, String subType, boolean fullLog) {
        this.payload = payload;
        this.subType = subType;
        this.fullLog = fullLog;
    }

    @Override
    public final void run() {
        JsonObject payload = this.payload;
        String subType = this.subType;
        boolean fullLog = this.fullLog;
        // Nothing is logged until the application instance exists, because later steps read it.
        if (ParticleApplication.instance == null) {
            return;
        }
        if (payload != null) {
            // Local wall-clock time in seconds
            long timestamp = System.currentTimeMillis();
            // The zone offset is added to UTC milliseconds before dividing, which gives fractional
            // seconds: with an offset of -18,000,000 ms, 1,700,000,000,000 ms becomes
            // 1,699,982,000.0.
            payload.addProperty("local_ts", (timestamp + TaskScheduler.INSTANCE.getDefaultZone().getOffset(timestamp)) / 1000.0);
        }

        LogSession logSession = new LogSession();
        // The payload instance itself, not a copy, becomes the context, so fields added to it
        // later are added to that same object.
        JsonObject contextJson = payload != null ? payload : new JsonObject();
        logSession.docId = subType;
        logSession.params.addProperty("subType", subType);
        logSession.params.add("context", contextJson);

        OfflineLogger offlineLogger = OfflineLogger.getInstance();
        String adId = DeviceIdManager.adId;
        String cachedAdId = DeviceIdManager.cachedAdId;
        String installId = DeviceIdManager.installId;
        // The offline entry stores the field named uuid from DeviceIdManager.cachedAdId, next to adid
        // and installId.
        synchronized (logSession) {
            logSession.params.addProperty("uuid", cachedAdId);
            logSession.params.addProperty("adid", adId);
            logSession.params.addProperty("installId", installId);
            logSession.addAccountInfo();
            logSession.addDeviceInfo();
            logSession.addBuckets();
        }
        // A flush is requested only when more than TIMEOUT_MS has passed since the offline
        // logger's last flush; otherwise the entry is just written.
        boolean shouldFlush = System.currentTimeMillis() - offlineLogger.lastFlushTime > OfflineLogger.TIMEOUT_MS;
        offlineLogger.write(logSession, shouldFlush);

        // The docid value is appended to the debug message only when the payload has one.
        if (payload == null || !payload.has("docid")) {
            EventLogger.logMessage(subType);
        } else {
            EventLogger.logMessage(subType + " docId : " + payload.get("docid"));
        }

        // Without fullLog, or without a payload, the event stops after the offline entry and the
        // debug message.
        if (!fullLog || payload == null) {
            return;
        }
        payload.addProperty("subType", subType);
        payload.addProperty("appid", "newsbreaklite");
        payload.addProperty("usedInDays", String.valueOf(com.renteto.data.GlobalDataCache.getInstance().getActiveAccount().userId));
        payload.addProperty("adid", DeviceIdManager.adId);
        payload.addProperty("uuid", DeviceIdManager.cachedAdId);
        payload.addProperty("installId", DeviceIdManager.installId);
        payload.addProperty("platform", "1");
        payload.addProperty("deviceVersion", String.valueOf(Build.VERSION.SDK_INT));
        payload.addProperty("deviceName", Build.MODEL);
        payload.addProperty("brand", Build.BRAND);
        payload.addProperty("deviceType", DisplayUtils.isTablet() ? "Pad" : "Phone");
        // Session id and date are taken from the LogSession just built, so both records carry the
        // same values.
        payload.addProperty("nb_session_id", logSession.sessionId);
        payload.addProperty("countries", LocaleManager.getInstance().getCountries());
        payload.addProperty("languages", LocaleManager.getInstance().getLanguages());

        if (!TextUtils.isEmpty(com.renteto.data.GlobalDataCache.getInstance().logPushLaunch)) {
            payload.addProperty("push_launch", com.renteto.data.GlobalDataCache.getInstance().logPushLaunch);
        }

        payload.addProperty("date", logSession.date);
        payload.addProperty("carrierName", AppState.getCarrierName());
        payload.addProperty("chrome_ver", com.renteto.data.GlobalDataCache.getInstance().chromeVersion);

        payload.add("exps", AbExpManager.getGson());
        payload.addProperty("app_foreground", ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));

        String json = payload.toString();
        RealTimeLogApi rtLogApi = new RealTimeLogApi();
        try {
            // The encoded JSON is sent as a form field named log; UTF-8 is always supported, so
            // the catch is not expected to run.
            rtLogApi.logText = "log=" + URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        rtLogApi.dispatch();
    }
}
