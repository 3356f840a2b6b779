/*
 * Holds an account and a callback for an API request and, when the request calls onAllFinish,
 * hands the callback, the account and the finished request to
 * RecoveryAccountUtils.handleRecoveryResult.
 */
package com.renteto.feature.guide.v1;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.guide.login.account.ParticleAccount;

import kotlin.jvm.functions.Function1;

public final class RecoveryAccountApiListener implements BaseAPIListener {
     public final ParticleAccount account;
     public final Function1 callback;

     public RecoveryAccountApiListener(ParticleAccount account, Function1 callback) {
          this.callback = callback;
          this.account = account;
     }

     @Override // com.renteto.api.BaseAPIListener
     public final void onAllFinish(BaseAPI baseAPI) {
          RecoveryAccountUtils.handleRecoveryResult(this.callback, this.account, baseAPI);
     }
}
