/*
 * Shows a spinner, sends an account-deletion request for the active account once, and reacts to
 * the reply. The reply reaches deliverDeleteResult. On success it shows the hint view and clears
 * sign-in data, the cached cookie and authorization, and the onboarding flags, then finishes every
 * other open activity. On failure it shows an error toast and closes. Whether deletion finished
 * survives recreation through the hint's visibility, which is saved in the state bundle.
 */
package com.renteto.feature.settings;


import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.api.account.DeleteAccountApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.audio.radio.ApiFinishListener;
import com.renteto.feature.guide.login.LastAccountTypeRepository;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.utils.LoginUtils;
import com.renteto.feature.guide.v1.OnboardingUtils;
import com.renteto.infra.ui.AppSessionTracker;
import com.renteto.infra.ui.BaseToolbarActivity;


import app.util.AppPrefsKt;
import app.util.SpUtils;

import app.common.ui.ToastUtils;

public class DeleteAccountActivity extends BaseToolbarActivity {
   /**
    * Visible only after a successful delete; its visibility is the flag written to the saved
    * state.
    */
   private View hint;
   private View loading;

   // Called by the API finish listener once the delete request completes.
   public static void deliverDeleteResult(DeleteAccountActivity activity, ParticleAccount account, BaseAPI api) {
      activity.handleDeleteResult(account, api);
   }

   private void handleDeleteResult(ParticleAccount account, BaseAPI api) {
      DeleteAccountApi deleteApi = (DeleteAccountApi)api;
      // Both the request itself and the API's own result must report success; anything else takes
      // the failure branch.
      if (deleteApi.isSuccessful() && deleteApi.getAPIResult().isSuccessful()) {
         this.hint.setVisibility(View.VISIBLE);
         this.loading.setVisibility(View.GONE);
         // For an account whose thirdPartyType is 13, the signed-in Firebase user is deleted as
         // well; the returned task is not awaited.
         if (account.thirdPartyType == 13) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
               currentUser.delete();
            }
         }

         // The stored last account type is reset to -1 before the account data is cleared.
         LastAccountTypeRepository.INSTANCE.updateLastAccountType(-1);
         LoginUtils.clearAccountData();
         GlobalDataCache.getInstance().clearCookie();
         GlobalDataCache.getInstance().clearAuthorization();
         // The onboarding flags live in two different stores, the app_setting_file preferences and
         // AppPrefsKt, so each is reset on its own.
         SpUtils.getInstanceWithAppContext("app_setting_file").putBoolean("onboarding_shown", false);
         AppPrefsKt.putBoolean("user_guide_over", false);
         OnboardingUtils.INSTANCE.setInDeletedAccountSession(true);
         // Close every other open activity.
         for (Activity activity : AppSessionTracker.InstanceHolder.instance.getActivities()) {
            if (activity != this) {
               activity.finish();
            }
         }
      } else {
         // On failure nothing local is cleared; the activity shows a long toast and closes.
         ToastUtils.showToastResource(2132017705, Toast.LENGTH_LONG, false);
         this.finish();
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131558487);
      this.hint = this.findViewById(R.id.hint);
      this.loading = this.findViewById(R.id.loading);
      // The spinner stays visible until handleDeleteResult runs; the request is sent only on the
      // first onCreate, not after recreation.
      this.loading.setVisibility(View.VISIBLE);
      // After recreation the request is not sent again; the saved flag decides whether the
      // finished state comes back, otherwise the spinner stays.
      if (bundle != null) {
         if (bundle.getBoolean("delete_done")) {
            this.hint.setVisibility(View.VISIBLE);
            this.loading.setVisibility(View.GONE);
         }
         return;
      }
      ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
      // The account is read once here and captured by the listener, so the result handler checks
      // the same account the request was made for.
      DeleteAccountApi deleteApi = new DeleteAccountApi(new ApiFinishListener(1, this, activeAccount));
      deleteApi.dispatch();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves true only once handleDeleteResult has shown the hint, so a recreated activity
      // restores the finished state instead of the spinner.
      outState.putBoolean("delete_done", this.hint.getVisibility() == View.VISIBLE);
   }
}
