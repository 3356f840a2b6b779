package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.user.UserManagerWrapper;
import com.instabug.library.util.InstabugSDKLogger;

/**
 * Sends a request that moves a user's data from an old uuid to a new one.
 */
public class UuidMigrationService {
    private static UuidMigrationService instance = null;
    private NetworkManager networkManager;

    private UuidMigrationService() {
        networkManager = new NetworkManager();
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public synchronized static UuidMigrationService getInstance() {
        if (instance == null) {
            instance = new UuidMigrationService();
        }
        return instance;
    }

    /**
     * send new uuid migrate request call
     *
     * @param oldUUID  user old uuid
     * @param newUUID  user new uuid
     * @param callback request callback
     */
    public void migrateUuid(final String oldUUID, final String newUUID, final Request.Callbacks callback) {
        // Any null argument returns without a request and without a callback.
        if (oldUUID == null || newUUID == null || callback == null) {
            return;
        }

        final Request migrationRequest = buildMigrateRequest(oldUUID, newUUID);

        // Runs under the "CORE" tag with request type 1, through doRequest rather than on the same
        // thread.
        networkManager.doRequest("CORE", 1, migrationRequest, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse requestResponse) {
                // A null response or a null body calls neither callback method, so the caller gets
                // no result.
                if (requestResponse != null && requestResponse.getResponseBody() != null) {
                    InstabugSDKLogger.v("IBG-Core", "migrateUUID request Succeeded, Response code: " + requestResponse.getResponseCode());
                    InstabugSDKLogger.v("IBG-Core", "Response body: " + requestResponse.getResponseBody());
                    // Assumes the response body is a String; any other type throws
                    // ClassCastException here.
                    callback.onSucceeded((String) requestResponse.getResponseBody());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                InstabugSDKLogger.e("IBG-Core", "migrateUUID request got error: " + throwable.getMessage(), throwable);
                callback.onFailed(throwable);
            }
        });
    }

    /**
     * this method is used to build the request body
     *
     * @param oldUUID user old uuid
     * @param newUUID user new uuid
     * @return request object
     */
    public Request buildMigrateRequest(String oldUUID, String newUUID) {
        // The uuids are sent only as parameters, with the request itself carrying no uuid; name
        // and email are read from UserManagerWrapper when the request is built.
        return new Request.Builder()
                .hasUuid(false)
                .endpoint("/migrate_uuid")
                .method("PUT")
                .addParameter(new RequestParameter<>("old_uuid", oldUUID))
                .addParameter(new RequestParameter<>("new_uuid", newUUID))
                .addParameter(new RequestParameter<>("name", UserManagerWrapper.getUserName()))
                .addParameter(new RequestParameter<>("email", UserManagerWrapper.getUserEmail()))
                .build();
    }
}
