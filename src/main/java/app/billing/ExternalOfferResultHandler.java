/*
 * Handles the result of the external offer dialog hosted by ProxyBillingActivityV2. It extracts a
 * response code from the returned intent. When the activity's m receiver is present, it sends that
 * code with the intent's extras to it. It then finishes the activity.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzb;

public final class ExternalOfferResultHandler implements activityresult.ActivityResultListener {

    public final ProxyBillingActivityV2 activity;

    public ExternalOfferResultHandler(ProxyBillingActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        activityresult.ActivityResultData resultData = (activityresult.ActivityResultData) result;
        int resultCode = resultData.resultCode;
        Intent data = resultData.data;

        int responseCode = zzb.zze(
            data,
            "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.m;
        if (receiver != null) {
            // With no intent, the receiver gets null extras but still gets the response code.
            Bundle resultBundle = data == null ? null : data.getExtras();
            receiver.send(responseCode, resultBundle);
        }

        // Only RESULT_OK together with response code 0 skips the report below, and finish runs
        // afterwards in every case.
        if (resultCode != Activity.RESULT_OK || responseCode != 0) {
            zzb
                .zzk(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                    + resultCode
                    + " and billing's responseCode: "
                    + responseCode
                );
        }
        activity.finish();
    }
}
