/*
 * Downloads an asset's URL into the asset's own file through one NetworkManager and reports the
 * asset back to the caller. buildDownloadRequest builds a GET that saves the body to that file,
 * and downloadFile runs it with doRequestOnSameThread and maps the network callbacks to the
 * caller's callback.
 */
package com.instabug.library.networkv2.service;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;

public class AssetDownloadService {
    private static AssetDownloadService instance = null;
    private final NetworkManager networkManager;

    private AssetDownloadService() {
        networkManager = new NetworkManager();
    }

    public static AssetDownloadService getInstance() {
        // The single instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new AssetDownloadService();
        }
        return instance;
    }

    /**
     * send download request call
     *
     * @param asset    to be downloaded
     * @param callback request callback
     */
    public void downloadFile(final AssetEntity asset, final Request.Callbacks callback) {
        // A null asset or callback returns without calling the callback at all.
        if (asset == null || callback == null) {
            return;
        }
        InstabugSDKLogger.d("IBG-Core", "Downloading file request");
        final Request downloadFileRequest = buildDownloadRequest(asset);

        networkManager.doRequestOnSameThread(3, downloadFileRequest, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse requestResponse) {
                // A null response neither succeeds nor fails, so the callback is not called.
                if (requestResponse != null) {
                    InstabugSDKLogger.v("IBG-Core", "downloadFile request onNext, Response code: " + requestResponse.getResponseCode());
                    InstabugSDKLogger.v("IBG-Core", "Response body: " + requestResponse.getResponseBody());
                    // The caller receives the asset, not the response object.
                    callback.onSucceeded(asset);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                InstabugSDKLogger.e("IBG-Core", "downloadFile request got error: " + throwable.getMessage(), throwable);
                callback.onFailed(throwable);
            }
        });
    }

    /**
     * The asset must be non-null. The request carries no uuid and no default parameters, so only
     * the URL and file set here shape it.
     */
    public Request buildDownloadRequest(AssetEntity asset) {
        String assetUrl = asset.getUrl();
        File assetFile = asset.getFile();

        return new Request.Builder()
                .url(assetUrl)
                .method("GET")
                .fileToDownload(assetFile)
                .hasUuid(false)
                .disableDefaultParameters(true)
                .build();
    }
}
