/*
 * Runnable that restarts the app at once through DevModeUtil when run.
 */
package com.renteto.feature.devmode.util;

public final class DevModeUtilRunnable implements Runnable {
    @Override
    public final void run() {
        DevModeUtil.restartAppNow();
    }
}
