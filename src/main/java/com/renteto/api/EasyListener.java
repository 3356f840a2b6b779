package com.renteto.api;

/**
 * A listener that only has to say what happens once the request is finished.
 */
public abstract class EasyListener implements BaseAPIListener {
    @Override
    public abstract void onAllFinish(BaseAPI api);
}
