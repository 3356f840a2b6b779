/*
 * Delivers one finished API call to one of two static handlers, picked by the caseId fixed at
 * construction, along with two objects captured in advance.
 */
package com.renteto.feature.audio.radio;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.settings.DeleteAccountActivity;

import app.weather.Location2;

/** API completion listener; caseId selects which handler receives the result. */
public final class ApiFinishListener implements BaseAPIListener {
    public final int caseId;
    /**
     * first and second are untyped and cast per case, so the pair must match caseId or the cast
     * throws ClassCastException when onAllFinish runs.
     */
    public final Object first;
    public final Object second;

    public ApiFinishListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        switch (this.caseId) {
            case 0:
                RadioViewModel.applyWeeklyReportResult((Location2) this.first, (RadioViewModel) this.second, baseAPI);
                return;
            // Every caseId other than 0 lands here, including unexpected values, and is treated as
            // an account-deletion result.
            default:
                DeleteAccountActivity.deliverDeleteResult((DeleteAccountActivity) this.first, (ParticleAccount) this.second, baseAPI);
                return;
        }
    }
}
