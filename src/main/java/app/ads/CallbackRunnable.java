package app.ads;

import com.appsflyer.internal.AFi1cSDK;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.push.target.ConversationMessageTarget;

import java.util.concurrent.Future;

/**
 * Two-argument dispatcher; the kind decides how first and second are cast.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager adManager = (AdManager) first;
                adManager.getClass();
                NativeAdCard card = (NativeAdCard) second;
                adManager.onAdsLoaded(card.placementId, card.adType);

                break;
            }
            case 1: {
                ConversationMessageTarget.refreshConversationNotification((ConversationMessageTarget) first, (J2.t_2) second);

                break;
            }
            case 2: {
                ra.a_2 outerFuture = (ra.s_2) first;
                Future innerFuture = (ra.o_2) second;
                // The inner future is cancelled only when the outer future's state is of type
                // ra.a_2.b_2. Passing false means it does not interrupt a running task.
                if (!(outerFuture.b instanceof ra.a_2.b_2)) return;
                innerFuture.cancel(false);

                break;
            }
            case 3: {
                V3.l_2 owner = (V3.l_2) first;
                T3.e_2 item = (T3.e_2) second;
                owner.getClass();
                synchronized (item) {}
                T3.F_2.b_2 inner = owner.b;
                int cachedValue = N3.L_2.a_5;
                inner.this$0.r.s(item);

                break;
            }
            case 4: {
                AFi1cSDK.e((AFi1cSDK) first, (Runnable) second);

                break;
            }
            default: {
                com.instabug.bug.view.reporting.c_2.b((com.instabug.bug.view.reporting.c_2) first,
                        (com.instabug.bug.view.reporting.g_2) second);
            }
        }
    }
}
