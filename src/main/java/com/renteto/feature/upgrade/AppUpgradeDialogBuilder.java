/*
 * Builds a modal upgrade alert from an inflated layout, with the cancel button hidden when
 * UpgradeConfigUtil lists the running version as a forced update. The upgrade button picks the
 * route from the configured update type: Google Play when the type is null or "googleplay",
 * otherwise the in-app update lookup in AppUpgradeUtil. It then dismisses the dialog and logs the
 * choice. The cancel button gets a RouterClickListener with code 5, and onCancelClick dismisses
 * the dialog and logs a refusal.
 */
package com.renteto.feature.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.feature.guide.v1.RouterClickListener;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

public class AppUpgradeDialogBuilder {
    public static AlertDialog buildUpgradeDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(2131558618, null);
        TextView cancelView = view.findViewById(R.id.cancel_view);
        TextView upgradeView = view.findViewById(R.id.upgrade_view);
        ImageView coverImageView = view.findViewById(R.id.cover_image_view);
        builder.setCancelable(false);
        coverImageView.setImageResource(2131232688);

        if (UpgradeConfigUtil.getInstance().isForceUpdateVersion()) {
            // INVISIBLE keeps the button's space in the layout, so the upgrade button does not
            // shift when cancel is hidden.
            cancelView.setVisibility(View.INVISIBLE);
        }
        AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Read once while building, so a later config change does not alter the route taken by
        // this dialog.
        String updateType = UpgradeConfigUtil.getInstance().updateType();

        upgradeView.setOnClickListener(v -> {
            // A missing type counts as the Play Store route.
            if (updateType == null || updateType.equals(UpgradeConfigUtil.UPDATE_GOOGLE_PLAY)) {
                AppUpgradeUtil.linkToGooglePlay(activity);
                reportUpdate(true, true);
            } else {
                AppUpgradeUtil.invokeAppUpdate(activity);
                reportUpdate(true, false);
            }
            dialog.dismiss();
        });
        cancelView.setOnClickListener(new RouterClickListener(dialog, 5));

        return dialog;
    }

    public static void onCancelClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        reportUpdate(false, false);
    }

    /**
     * The forceUpdate flag is read again at logging time rather than taken from the dialog's build
     * time.
     */
    private static void reportUpdate(boolean accept, boolean withGooglePlay) {
        JsonObject eventData = new JsonObject();
        eventData.addProperty("acceptUpdate", accept);
        eventData.addProperty("withGooglePlay", withGooglePlay);
        eventData.addProperty("forceUpdate", UpgradeConfigUtil.getInstance().isForceUpdateVersion());
        EventRouter.logEvent(TrackingEvent2.HOME_UPDATE_OPTION, eventData);
    }

}
