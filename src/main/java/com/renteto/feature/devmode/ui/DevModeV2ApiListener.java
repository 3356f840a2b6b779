/*
 * Completion listener that forwards each finished API call to
 * DevModeV2ViewModel.onPelriMexRefetched, with no logic of its own.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

public final class DevModeV2ApiListener implements BaseAPIListener {
    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        DevModeV2ViewModel.onPelriMexRefetched(baseAPI);
    }
}
