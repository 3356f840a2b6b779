/*
 * Builds and sends a GET request to the /first_seen endpoint, carrying the current app version as
 * a header, and turns the network response into a JSONObject for the caller. A single instance
 * owns one NetworkManager, created in the private constructor. A response with code 200 is parsed,
 * and an empty body yields an empty JSONObject. A body that is not valid JSON, or any other status
 * code, goes to callbacks.onFailed. Network failures are logged and passed through unchanged.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenRequester {


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FirstSeenRequester instance;
    private final NetworkManager networkManager;

    public static FirstSeenRequester getInstance() {
        if (instance == null) instance = new FirstSeenRequester();

        return instance;
    }

    private FirstSeenRequester() {
        this.networkManager = new NetworkManager();
    }

    /**
     * Fetches the first seen value of the current app version, sending the app version as a header.
     *
     * @param context   application context
     * @param callbacks notified with the parsed response or the failure
     */
    public void fetchFirstSeen(final Context context,final Request.Callbacks callbacks) {
        // Returns silently when either argument is null, so no callback fires.
        if (context == null || callbacks == null) return;

        InstabugSDKLogger.d("IBG-Core", "fetch first_seen");

        Request.Builder builder = new Request.Builder()
                .endpoint("/first_seen")
                .method("GET");

        addAppVersionHeader(context, builder);

        Request request = builder.build();
        InstabugSDKLogger.d("IBG-Core", "First seen request started: " + request);
        networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse requestResponse) {
                if (requestResponse != null) {
                    InstabugSDKLogger.d("IBG-Core", "getCurrentAppVersionFirstSeen Succeeded, Response code: " + requestResponse.getResponseCode());
                    InstabugSDKLogger.v("IBG-Core", "Response: " + requestResponse);

                    // Only exactly 200 counts as success. For example, 204 or 304 reaches onFailed
                    // with the code in the message.
                    if (requestResponse.getResponseCode() == 200) {
                        try {
                            if (requestResponse.getResponseBody() != null) {

                                // The body is cast to String before parsing. A parse error is
                                // caught below and reported through onFailed instead of
                                // onSucceeded.
                                callbacks.onSucceeded(new JSONObject((String) requestResponse.getResponseBody()));

                            } else {
                                // An empty object has no first_seen key, so FirstSeenManager
                                // stores nothing and clears its in-progress flag.
                                callbacks.onSucceeded(new JSONObject());
                            }
                        } catch (JSONException exception) {
                            InstabugSDKLogger.e("IBG-Core", "getCurrentAppVersionFirstSeen got JSONException: " + exception.getMessage(), exception);
                            callbacks.onFailed(exception);
                        }
                    } else {
                        callbacks.onFailed(new Throwable("getCurrentAppVersionFirstSeen got error with response code:"+requestResponse.getResponseCode()));
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                    InstabugSDKLogger.e("IBG-Core", "getCurrentAppVersionFirstSeen got error: " + throwable.getMessage(), throwable);
                callbacks.onFailed(throwable);
            }
        });
    }

    /**
     * The version is read at request time from DeviceStateProvider, the same source
     * FirstSeenManager compares against when deciding whether to fetch.
     */
    private void addAppVersionHeader(Context context, Request.Builder builder) {
        String appVersion = DeviceStateProvider.getAppVersion(context);
        RequestParameter<String> h = new RequestParameter<>("app-version", appVersion);
        builder.addHeader(h);
    }
}
