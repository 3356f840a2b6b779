package callbacks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.renteto.feature.upgrade.AppUpgradeUtil;

/**
 * Hands the finished update-info task of the Play in-app update, with the manager that asked for
 * it and the activity to start the update from, to AppUpgradeUtil.onInvokeUpdateComplete.
 */
public class UpdateCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    private final AppUpdateManager manager;
    private final Activity activity;

    public UpdateCompleteListener(AppUpdateManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AppUpdateInfo> task) {
        AppUpgradeUtil.onInvokeUpdateComplete(manager, activity, task);
    }
}
