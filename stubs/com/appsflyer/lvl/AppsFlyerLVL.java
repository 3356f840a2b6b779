// Stand-in for AppsFlyer's License Verification Library (com.appsflyer:lvl is not served), which the
// served AppsFlyer SDK calls when it logs an event. No licence server is reachable here, so every
// check is refused: the listener hears a failure and the SDK logs the event without a licence result.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** How a check ends: the signed licence data and its signature, or the failure. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server"));
    }
}
