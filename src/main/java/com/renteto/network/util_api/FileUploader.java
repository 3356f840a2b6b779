package com.renteto.network.util_api;

import com.renteto.api.OkHttpProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads one file as the multipart part "file" to a fixed URL on a background thread. Subclasses
 * prepare the file first (preProcessFileBeforeUpload), read the server's JSON answer
 * (parseJsonObject sets uploadSucc) and clean up afterwards (actionAfterUpload); the listener hears
 * the outcome with that answer.
 */
public abstract class FileUploader {

    /** Told once per upload, on the upload thread. */
    public interface UploadListener {
        void onUploadFinished(boolean success, JSONObject result);
    }

    protected String TAG = "FileUploader";
    protected boolean uploadSucc;
    private final String url;
    private final UploadListener listener;

    public FileUploader(String url, UploadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /** Returns the path to upload (may be a processed copy), or null when the file can't be used. */
    public abstract String preProcessFileBeforeUpload(String filePath);

    public abstract void parseJsonObject(JSONObject resultObject);

    public abstract void actionAfterUpload(String path);

    public final void upload(String filePath) {
        new Thread(() -> uploadNow(filePath), TAG).start();
    }

    private void uploadNow(String filePath) {
        uploadSucc = false;
        JSONObject result = null;
        String path = preProcessFileBeforeUpload(filePath);
        if (path != null) {
            File file = new File(path);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(file, MediaType.parse("image/jpeg")))
                    .build();
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = OkHttpProvider.INSTANCE.getBackServiceOkHttpClient().newCall(request).execute()) {
                if (response.body() != null) {
                    result = new JSONObject(response.body().string());
                    parseJsonObject(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            actionAfterUpload(path);
        }
        if (listener != null) {
            listener.onUploadFinished(uploadSucc, result);
        }
    }
}
