package com.renteto.api;

import java.io.IOException;

/**
 * A request that failed with a server status code (X-Status-Code) or a mapped network error code.
 */
public class APIException extends IOException {
    public final int mErrorCode;

    public APIException(int errorCode) {
        this(errorCode, null);
    }

    public APIException(int errorCode, String message) {
        super(message == null ? "error " + errorCode : message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
