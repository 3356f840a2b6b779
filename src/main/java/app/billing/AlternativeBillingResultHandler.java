/*
 * Handles the result of the alternative-billing-only dialog hosted by ProxyBillingActivityV2. It
 * reads a response code from the returned intent. If the activity's l receiver is set, it sends
 * that code and the intent's extras to it. It then finishes the activity.
 */
package app.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzb;

public final class AlternativeBillingResultHandler implements activityresult.ActivityResultListener {

    public final ProxyBillingActivityV2 activity;

    public AlternativeBillingResultHandler(ProxyBillingActivityV2 activity) {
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
        ResultReceiver receiver = activity.l;
        if (receiver != null) {
            // A null intent sends null extras rather than failing, so the receiver still gets the
            // response code.
            Bundle resultBundle = data == null ? null : data.getExtras();
            receiver.send(responseCode, resultBundle);
        }

        // -1 is Activity.RESULT_OK. Any other result code, or a nonzero response code, goes to the
        // report below, and the activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode "
                + resultCode
                + " and billing's responseCode: "
                + responseCode
            );
        }
        activity.finish();
    }
}
