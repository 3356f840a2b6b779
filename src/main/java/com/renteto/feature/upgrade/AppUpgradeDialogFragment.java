/*
 * Shows a bottom-sheet upgrade prompt with close, later and upgrade buttons. Each button gets a
 * listener object that carries an action code, this fragment and the dialog. The static click
 * handlers take the fragment and dialog explicitly. Upgrade starts an update through the stored
 * AppUpdateInfo when present, or a fresh lookup otherwise. Close and later only dismiss. Every
 * handler logs the choice as chooseUpgrade under UPDATE_DLG_OPTION.
 */
package com.renteto.feature.upgrade;

import app.navigation.ActionClickListener;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.feature.ads.ForwardingClickListener;
import com.renteto.feature.home.tab.posts.feed.PostFeedActionListener;

/**
 * The bottom sheet is tied to one AppUpdateInfo given at construction, and the upgrade button uses
 * it; a sheet the system re-creates (rotation, process restore) has none and fetches it again.
 */
public class AppUpgradeDialogFragment extends DialogFragment {
    /**
     * Null when the fragment came from the no-argument constructor.
     */
    private final AppUpdateInfo updateInfo;

    /**
     * Fragments need a public no-argument constructor for the system to re-create them, and that
     * path leaves updateInfo null.
     */
    public AppUpgradeDialogFragment() {
        this(null);
    }

    public AppUpgradeDialogFragment(AppUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public static void onUpgradeClick(AppUpgradeDialogFragment fragment,
                                      BottomSheetDialog dialog, View v) {
        // With no stored info, invokeAppUpdate queries the update manager itself instead of
        // reusing an earlier result.
        if (fragment.updateInfo == null) {
            AppUpgradeUtil.invokeAppUpdate(fragment.getActivity());
        } else {
            AppUpgradeUtil.doUpgrade(fragment.getActivity(), fragment.updateInfo);
        }
        // The dialog is dismissed after the update call is made, and only then is the acceptance
        // logged.
        dialog.dismiss();
        fragment.reportUserOption(true);
    }

    /**
     * Behaves the same as onLaterClick: both log chooseUpgrade as false.
     */
    public static void onDismissClick(AppUpgradeDialogFragment fragment,
                                      BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        fragment.reportUserOption(false);
    }

    public static void onLaterClick(AppUpgradeDialogFragment fragment, BottomSheetDialog dialog,
                                    View v) {
        dialog.dismiss();
        fragment.reportUserOption(false);
    }

    private void reportUserOption(boolean accept) {
        JsonObject params = new JsonObject();
        params.addProperty("chooseUpgrade", accept);
        EventRouter.logEvent(TrackingEvent2.UPDATE_DLG_OPTION, params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity());
        View dialogView = getLayoutInflater().inflate(2131559555, null);
        View closeBtn = dialogView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new PostFeedActionListener(4, this, bottomDialog));

        TextView laterBtn = dialogView.findViewById(R.id.later_btn);
        View upgradeBtn = dialogView.findViewById(R.id.upgrade_view);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        laterBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        laterBtn.setOnClickListener(new ActionClickListener(3, this, bottomDialog));
        upgradeBtn.setOnClickListener(new ForwardingClickListener(2, this, bottomDialog));

        // Taps outside the sheet do not close it, so the user leaves through one of the three
        // buttons.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setContentView(dialogView);
        // The view with id sheet is looked up in the dialog window after setContentView, and its
        // background is cleared so the inflated layout's own background shows.
        View sheet = bottomDialog.getWindow().findViewById(R.id.sheet);
        sheet.setBackgroundResource(android.R.color.transparent);
        return bottomDialog;
    }
}
