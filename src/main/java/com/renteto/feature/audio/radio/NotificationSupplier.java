/*
 * A no-argument function that either triggers the radio page's next action or returns the shared
 * audio notification manager, depending on caseId.
 */
package com.renteto.feature.audio.radio;

import com.renteto.feature.push.NewsAudioNotificationManager;

import kotlin.jvm.functions.Function0;

/** No-argument action; caseId selects which handler runs. */
public final class NotificationSupplier implements Function0 {
    public final int caseId;

    public NotificationSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CrimeRadioPageKt.onNextClick();
            // Every caseId except 0 fetches the shared player notification manager.
            default:
                return NewsAudioNotificationManager.getSharedPlayerNotificationManager();
        }
    }
}
