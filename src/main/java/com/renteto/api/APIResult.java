package com.renteto.api;

import org.json.JSONObject;

/**
 * What a request ended with: code 0 is success; the reason the server or the failure gave, and
 * the parsed answer when there was one.
 */
public class APIResult {
    public int errorCode;
    public String errorString;
    public String displayMessage;
    public JSONObject responseContent;

    public APIResult() {
        this(-1, null, null);
    }

    public APIResult(int errorCode, String errorString, JSONObject responseContent) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.responseContent = responseContent;
        if (responseContent != null) {
            displayMessage = responseContent.optString("display_message", null);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public JSONObject getResponseContent() {
        return responseContent;
    }

    public boolean isSuccessful() {
        return errorCode == 0;
    }
}
