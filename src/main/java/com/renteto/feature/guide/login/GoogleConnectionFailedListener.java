/*
 * Forwards every Google API client connection failure to LoginSignUpViewModel's static handler,
 * passing the ConnectionResult through unchanged.
 */
package com.renteto.feature.guide.login;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    public GoogleConnectionFailedListener() {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        LoginSignUpViewModel.onGoogleApiConnectionFailed(connectionResult);
    }
}
