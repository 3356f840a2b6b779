package app.ads;

import com.renteto.ParticleApplication;
import com.renteto.data.card.AdListCard;
import tracks.TrackTypes;
import playback.ErrorHolder;
import gate.AdGate;

/**
 * Dispatches by type; first and second must match the casts of the chosen case.
 */
public final class AdListRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public AdListRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdManager adManager = (AdManager) this.first;
                adManager.getClass();
                adManager.loadAdListCardBiddingNew(ParticleApplication.instance, (AdListCard) this.second, null);
                return;
            case 1:
                ErrorHolder errorHolder = (ErrorHolder) this.first;
                errorHolder.getClass();
                int i = TrackTypes.defaultType;
                errorHolder.listener.fetcher.errorSink.onError((Exception) this.second);
                return;
            // Any type other than 0 or 1 is a gate result.
            default:
                AdGate.Guard guard = (AdGate.Guard) this.first;
                // Results arriving after the guard is deactivated are dropped.
                if (guard.active.get()) {
                    AdGate.Result result = (AdGate.Result) this.second;
                    result.getClass();
                    guard.listener.onResult(result.item);
                    return;
                }
                return;
        }
    }
}
