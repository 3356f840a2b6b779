package com.renteto.api;

import android.text.TextUtils;

import appcontext.AppContextHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the app's API server: its path under the server, its parameters (sent in the query
 * string, in the order they were added), its HTTP method and whether a POST body is zipped.
 */
public class APIRequest {
    private final String mPath;
    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();
    private String mMethod = "GET";
    private boolean mContentZipped = true;
    private String mApiServer;
    private String mFullPath;
    private boolean mNeedFullPathParams;

    public APIRequest(String path) {
        mPath = path;
    }

    /**
     * A null value adds nothing; any other value is sent as its string form.
     */
    public void addPara(String key, Object value) {
        if (value == null) {
            return;
        }
        mParams.put(key, String.valueOf(value));
    }

    public String getPara(String key) {
        return mParams.get(key);
    }

    public boolean hasPara(String key) {
        return mParams.containsKey(key);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public String getPath() {
        return mPath;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public boolean isContentZipped() {
        return mContentZipped;
    }

    public void setContentZipped(boolean contentZipped) {
        mContentZipped = contentZipped;
    }

    public void setApiServer(String apiServer) {
        mApiServer = apiServer;
    }

    /**
     * A full path replaces server and path; its own query string is kept, and the parameters are
     * appended only when setNeedFullPathParams(true) was called.
     */
    public void setFullPath(String fullPath) {
        mFullPath = fullPath;
    }

    public void setNeedFullPathParams(boolean needFullPathParams) {
        mNeedFullPathParams = needFullPathParams;
    }

    /**
     * The server is the one set on this request, else the app's configured server path.
     */
    public String getApiServer() {
        if (!TextUtils.isEmpty(mApiServer)) {
            return mApiServer;
        }
        return AppContextHolder.appConfig != null ? AppContextHolder.appConfig.getServerPath() : null;
    }

    public String getFullUrl() {
        if (!TextUtils.isEmpty(mFullPath)) {
            if (!mNeedFullPathParams) {
                return mFullPath;
            }
            return appendParams(mFullPath);
        }
        String server = getApiServer();
        if (server == null) {
            server = "";
        }
        if (!server.isEmpty() && !server.endsWith("/")) {
            server = server + "/";
        }
        return appendParams(server + mPath);
    }

    /**
     * Values go into the query string as they were given: callers encode what needs encoding
     * (comments are URL-encoded before addPara), and the HTTP client escapes what is left.
     */
    private String appendParams(String url) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return sb.toString();
    }
}
