// Stand-in for the listener of Xiaomi's GetApps install referrer library (not served), which the served
// AppsFlyer SDK's GetApps referrer reader implements. On a phone ART loads that reader without the library;
// the JVM's verifier must load this interface first. Its client class is not here, so the SDK's own check
// finds no GetApps store, as on a phone without it, and reads no referrer from it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
