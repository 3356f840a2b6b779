/*
 * Serves as the callback for two flows, chosen by which interface method is called. A boolean
 * result passes the stored fragment and reason to HideAdDialogFragment.dispatchSubmitReport. An
 * activity result answers a JS bridge request with the current location. Both stored values are
 * untyped and cast at call time, so each must match the flow it is used with.
 */
package app.tasks2;

import app.ads.AdsHiddenReason;

import app.common.ui.InstabugHelper;

import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import app.jsbridge.LocationResultPayload;
import app.jsbridge.MultiPurposeCallback;

import app.navigation.ActivityResultRouter;

import app.weather.Location2;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.data.location.LocationMgr;
import com.renteto.feature.ads.HideAdDialogFragment;

public final class ListenerAdapter implements ActivityResultRouter.ResultCallback2, InstabugHelper.FeedbackCallback {
    public final Object swcode;
    public final Object value;

    public ListenerAdapter(Object swcode, Object value) {
        this.swcode = swcode;
        this.value = value;
    }

    @Override
    public void onResult(boolean success) {
        HideAdDialogFragment.dispatchSubmitReport((HideAdDialogFragment) this.swcode, (AdsHiddenReason) this.value, success);
    }

    @Override
    public void onResult(int code, Intent intent) {
        String name = null;
        String postalCode = null;
        // A null intent is treated as cancellation, because name and postal code then stay null.
        if (intent != null) {
            try {
                Location2 currentLocation = LocationMgr.getInstance().getCurrentLocation();
                if (currentLocation != null) {
                    name = currentLocation.name;
                    postalCode = currentLocation.postalCode;
                }
            } catch (Throwable ignored) {
            }
        }
        ApiCallback callback = (ApiCallback) this.value;
        // Success needs both values to be non-empty. For example, a location with a name but an
        // empty postal code is reported as canceled.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(postalCode)) {
            ((JsBridge.ResponseSender) callback).succeed(new LocationResultPayload(intent, name, postalCode));
        } else {
            ((JsBridge.ResponseSender) callback).fail("canceled", new MultiPurposeCallback(0));
        }
    }
}
