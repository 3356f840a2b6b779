/*
 * Runnable with no target that runs one of three static no-argument calls: kc.b for type 0,
 * InAppPurchaseAutoLogger.b for type 1, and SendFeedbackPopupView.onFeedbackSent for any other
 * code.
 */
package app.dispatch3;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.inmobi.media.kc;
import com.renteto.feature.settings.SendFeedbackPopupView;

public final class StaticInitTask implements Runnable {
    public final int type;

    public StaticInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                kc.b();
                return;
            case 1:
                InAppPurchaseAutoLogger.b();
                return;
            default:
                SendFeedbackPopupView.onFeedbackSent();
                return;
        }
    }
}
