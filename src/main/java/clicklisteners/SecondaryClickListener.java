package clicklisteners;

import android.view.View;

import com.renteto.feature.settings.notification.ManagePushHelper;

/**
 * Same scheme as PrimaryClickListener, but the ids map to different handlers.
 */
public final class SecondaryClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public SecondaryClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // ManagePushHelper builds the only kind (7); the other kinds were lambdas of screens
        // that set their own listeners.
        ManagePushHelper.onCancelButtonClicked((ManagePushHelper.OnTimeWheelOptionListener) target, view);
    }
}
