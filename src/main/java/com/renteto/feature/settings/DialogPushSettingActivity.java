/*
 * Shows one switch for the dialog push preference and saves changes to it. On creation the switch
 * gets its listener first and then its stored value. A toggle goes through onPushSwitchChanged
 * into applyDialogPushToggle. When the value really changes, that method stores it, sends the
 * whole push setting with the other values read from PreferenceStore, and logs the change. Back
 * navigation opens HomeActivity when this activity is the root of its task.
 */
package com.renteto.feature.settings;

import analytics.EventUploader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.renteto.R;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.settings.notification.ManagePushHelper;
import com.renteto.infra.ui.BaseToolbarActivity;
import com.renteto.infra.ui.ThemeManager;

import app.util.PreferenceStore;

import events.EventLogger;

public class DialogPushSettingActivity extends BaseToolbarActivity {
   SwitchCompat mSettingView;

   // Called by the switch's checked-change listener.
   public static void onPushSwitchChanged(CompoundButton button, boolean checked) {
      applyDialogPushToggle(button, checked);
   }

   private static void applyDialogPushToggle(CompoundButton button, boolean enabled) {
      // Only a real change is saved, sent and logged, so setting the same value again does
      // nothing.
      if (enabled != ManagePushHelper.getDialogPushSetting()) {
         ManagePushHelper.setDialogPushSetting(enabled);
         String frequency = PreferenceStore.getString("push_frequency", null);
         String dialogFlag;
         if (enabled) {
            dialogFlag = "1";
         } else {
            dialogFlag = "0";
         }

         // Frequency, dialog flag, push types and multi-dialog status are sent together. A missing
         // frequency or types value goes as null, and a missing multi status defaults to auto.
         ManagePushHelper.setPushSetting(frequency, dialogFlag, PreferenceStore.getString("push_types", null), PreferenceStore.getString("multi_dialog_push_status_string", "auto"), null);
         EventLogger.logDialogPushSetting(enabled);
         EventUploader.trackJsonField(enabled, "enableDialogPush");
      }

   }

   private void initWidget() {
      this.mSettingView.setOnCheckedChangeListener(new PushSettingCheckedListener());
      boolean dialogPushSetting = ManagePushHelper.getDialogPushSetting();
      // The listener is already attached, so setChecked may trigger it; the equality check in
      // applyDialogPushToggle makes that a no-op when the value matches what is stored.
      this.mSettingView.setChecked(dialogPushSetting);
   }

   public void onBack(View view) {
      this.onBackPressed();
   }

   @Override
   public void onBackPressed() {
      // With no activity below this one, going back would leave the app, so the home screen is
      // opened instead.
      if (this.isTaskRoot()) {
         this.startActivity(new Intent(this, HomeActivity.class));
         this.finish();
      } else {
         super.onBackPressed();
      }

      // The exit animation is overridden in both branches.
      this.overridePendingTransition(0, 2130772053);
   }

   @Override
   public void onCreate(Bundle bundle) {
      this.pageName = "lockScreenSetting";
      super.onCreate(bundle);
      ThemeManager.applyDefaultTheme(this);
      this.setContentView(2131558498);
      this.mSettingView = (SwitchCompat)this.findViewById(R.id.setting_view);
      this.setupActionBar();
      // initWidget uses mSettingView, so it must run after findViewById has assigned it.
      this.initWidget();
      EventLogger.logPageEvent("Dialog Setting Page", null, null, false);
   }
}
