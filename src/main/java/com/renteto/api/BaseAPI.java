package com.renteto.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.work3.MainThreadHandler;
import concurrent.BackgroundExecutor2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * A request to the app's API server: the subclass fills mApiRequest and parses the JSON answer in
 * parseResponseContent; dispatch() runs the call (on a background thread unless isSyncCall) and
 * then tells the listener, on the main thread unless responseHandledInMainThread is false.
 * The answer's "code" 0 (or "status" success) is success; any other code, an HTTP error or a
 * failed call ends in a failed APIResult.
 */
public abstract class BaseAPI {
    private static final Set<BaseAPI> sRunningTasks = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public APIRequest mApiRequest;
    protected String mApiName;
    protected BaseAPIListener mListener;
    protected LifecycleOwner mLifecycleOwner;
    protected APIResult mApiResult = new APIResult();
    protected String headerContentType = "application/x-www-form-urlencoded";
    protected int postContentLength = -1;

    public boolean isSyncCall = false;
    public boolean isJsonResult = true;
    public boolean isStreaming = false;
    public boolean isImportantAPI = true;
    public boolean responseHandledInMainThread = true;

    private volatile boolean mCancelled;

    public BaseAPI() {
        this(null, null);
    }

    public BaseAPI(BaseAPIListener listener) {
        this(listener, null);
    }

    public BaseAPI(BaseAPIListener listener, LifecycleOwner lifecycleOwner) {
        mListener = listener;
        mLifecycleOwner = lifecycleOwner;
    }

    public void parseResponseContent(JSONObject json) {
    }

    /**
     * For answers that are not JSON (isJsonResult false): returns the result code.
     */
    public int handleNonJsonResult(String response) {
        return 0;
    }

    public void writePostContent(OutputStream out) {
    }

    public void prepareZippedPostContent() {
    }

    public void setListener(BaseAPIListener listener) {
        mListener = listener;
    }

    public void setHeaderContentType(String contentType) {
        headerContentType = contentType;
    }

    public APIResult getAPIResult() {
        return mApiResult;
    }

    public boolean isSuccessful() {
        return mApiResult != null && mApiResult.isSuccessful();
    }

    public APIRequest getApiRequest() {
        return mApiRequest;
    }

    public void cancel() {
        mCancelled = true;
        sRunningTasks.remove(this);
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /**
     * Requests still running finish without telling their listeners (used on logout and account
     * switches).
     */
    public static void cancelAllTasks() {
        for (BaseAPI task : sRunningTasks.toArray(new BaseAPI[0])) {
            task.cancel();
        }
    }

    public void dispatch() {
        mCancelled = false;
        sRunningTasks.add(this);
        if (isSyncCall) {
            execute();
            finish(false);
        } else {
            BackgroundExecutor2.executor.execute(() -> {
                execute();
                finish(responseHandledInMainThread);
            });
        }
    }

    private void finish(boolean onMainThread) {
        sRunningTasks.remove(this);
        if (mCancelled || mListener == null) {
            return;
        }
        Runnable notify = () -> {
            if (mCancelled) {
                return;
            }
            // A screen that has gone away is not told about its request any more.
            if (mLifecycleOwner != null
                    && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            mListener.onAllFinish(this);
        };
        if (onMainThread) {
            MainThreadHandler.post(notify);
        } else {
            notify.run();
        }
    }

    /**
     * Runs the call on the current thread and leaves its outcome in mApiResult.
     */
    protected void execute() {
        try {
            Request.Builder builder = new Request.Builder().url(mApiRequest.getFullUrl());
            String method = mApiRequest.getMethod();
            if ("GET".equalsIgnoreCase(method)) {
                builder.get();
            } else {
                byte[] content = buildPostContent();
                MediaType mediaType = MediaType.parse(headerContentType);
                builder.method(method.toUpperCase(), RequestBody.create(content, mediaType));
                if (mApiRequest.isContentZipped()) {
                    builder.header("Content-Encoding", "gzip");
                }
            }
            try (Response response = OkHttpProvider.getBackServiceOkHttpClient().newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                String bodyString = body != null ? body.string() : "";
                if (!response.isSuccessful()) {
                    String statusCode = response.header("X-Status-Code");
                    int code = statusCode != null ? Integer.parseInt(statusCode) : response.code();
                    String reason = response.header("X-Status-Message");
                    mApiResult = new APIResult(code, reason != null ? reason : response.message(), null);
                    return;
                }
                if (!isJsonResult) {
                    int code = handleNonJsonResult(bodyString);
                    mApiResult = new APIResult(code, null, null);
                    return;
                }
                JSONObject json = new JSONObject(bodyString);
                parseResponseContent(json);
                int code = json.optInt("code", -1);
                String status = json.optString("status");
                if (code == 0 || "success".equalsIgnoreCase(status)) {
                    code = 0;
                }
                String reason = json.optString("reason", null);
                mApiResult = new APIResult(code, reason != null ? reason : status, json);
            }
        } catch (APIException e) {
            mApiResult = new APIResult(e.mErrorCode, e.getMessage(), null);
        } catch (Exception e) {
            mApiResult = new APIResult(-1, e.getMessage(), null);
        }
    }

    private byte[] buildPostContent() throws IOException {
        if (mApiRequest.isContentZipped()) {
            prepareZippedPostContent();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePostContent(out);
        return out.toByteArray();
    }

    /**
     * Writes the gzip form of content; the body then goes out with Content-Encoding gzip.
     */
    public void postZippedContent(OutputStream out, byte[] content) {
        try {
            out.write(zip(content));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int calculateZippedLength(byte[] content) {
        try {
            return zip(content).length;
        } catch (IOException e) {
            return -1;
        }
    }

    private static byte[] zip(byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(content);
        }
        return bytes.toByteArray();
    }
}
