package com.renteto.api;

/**
 * Told once a request has finished, successful or not; the request itself carries the result.
 */
public interface BaseAPIListener {
    void onAllFinish(BaseAPI api);
}
