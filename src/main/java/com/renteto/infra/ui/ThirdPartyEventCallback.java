/*
 * Completes fire-and-forget OkHttp calls. Failures are dropped, and each response is closed at
 * once so its body and connection are released.
 */
package com.renteto.infra.ui;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ignores the outcome of third-party tracking requests.
 */
public final class ThirdPartyEventCallback implements Callback {

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
