/*
 * Wraps an ad load status together with an optional response. create always returns a result
 * carrying the status. When a response is given, it is stored, prepared and then resolved, and it
 * is logged as loaded only under the condition below.
 */
package app.ads.display;

import ads.events.AdEventLogger;
import adload.AdLoadStatus;
import adresponse.AdResponse;
import adconfig.AdView2;

import androidx.annotation.NonNull;

public final class AdResult {
    public AdResponse response;
    @NonNull
    public final AdLoadStatus status;

    public AdResult(@NonNull AdLoadStatus status) {
        this.status = status;
    }

    @NonNull
    public static AdResult create(@NonNull AdLoadStatus status, AdResponse adResult, AdView2 view) {
        AdResult result = new AdResult(status);
        // A null response leaves response unset and skips prepare, resolve and logging.
        if (adResult == null) {
            return result;
        }
        result.response = adResult;
        adResult.prepare();
        adResult.resolve();
        // Only a successful load shown in a view with a renderer is logged
        if (view != null && view.renderer != null && status == AdLoadStatus.SUCCESS) {
            AdEventLogger.logLoaded(adResult.adInfo);
        }
        return result;
    }
}
