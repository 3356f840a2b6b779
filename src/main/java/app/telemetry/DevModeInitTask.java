/*
 * Runnable with two behaviours picked by kind: 0 sets a LaunchTimeTracker flag, and any other
 * value calls DevModeUtil.runFbAdsDeviceIdTask.
 */
package app.telemetry;

import com.renteto.feature.devmode.util.DevModeUtil;

public final class DevModeInitTask implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // coldLaunch is set only when hasLaunched is already true; otherwise kind 0 does
                // nothing.
                if (LaunchTimeTracker.hasLaunched) {
                    LaunchTimeTracker.coldLaunch = true;
                }
                return;
            }
            default: {
                DevModeUtil.runFbAdsDeviceIdTask();
                return;
            }
        }
    }

    public DevModeInitTask(int n) {
        this.kind = n;
    }
}
