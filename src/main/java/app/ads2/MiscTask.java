package app.ads2;

import cameracompat.CameraManagerHelper;
import androidx.camera.core.impl.DeferrableSurface;
import cameracore.SurfaceTracker;
import cameracore.UseCaseAttachState;
import cameradevice.UseCaseManager;
import events.Event;
import functional.ResultConsumer;
import futures.ResultHolder;
import futures.SurfaceFutures;
import listeners.EventListener;
import outcomes.ResultEvent;
import registry.ResourceRegistry;
import surfaces.SurfaceHolder;

import android.text.style.URLSpan;

import com.google.android.gms.ads.LoadAdError;
import com.inmobi.media.N4_2;
import com.inmobi.media.V1_2;
import com.inmobi.media.h2_2;
import com.renteto.core.ListModel;
import com.renteto.core.ListViewModel;
import com.renteto.feature.profile.v1.ModalLinkMovementMethod;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose action is picked by type. Type 0 is a banner timeout, and the other types forward
 * to camera, event or UI helpers. The casts must match the type.
 */
public final class MiscTask implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public MiscTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Report a timeout if the ad has not answered yet
                if (!((boolean[]) first)[0]) {
                    final LoadAdError errObject = new LoadAdError(-1, "ad request timeout", "", null, null);
                    ((AdMobBannerListener) this.second).onAdFailedToLoad(errObject);
                }
                return;
            case 1:
                final UseCaseManager manager = (UseCaseManager) this.first;
                String name = (String) this.second;
                manager.log("Use case " + name + " INACTIVE");
                LinkedHashMap useCaseEntryMap = manager.useCases.entries;
                // A use case name that is not present changes nothing, but the manager still
                // refreshes.
                if (useCaseEntryMap.containsKey(name)) {
                    UseCaseAttachState.UseCaseEntry entry = (UseCaseAttachState.UseCaseEntry) useCaseEntryMap.get(name);
                    entry.active = false;
                    // An entry is removed only when it is neither active nor attached. An attached
                    // entry stays, marked inactive.
                    if (!entry.attached) {
                        useCaseEntryMap.remove(name);
                    }
                }
                manager.refresh();
                return;
            case 2:
                CameraManagerHelper.CameraListenerWrapper wrapper = (CameraManagerHelper.CameraListenerWrapper) this.first;
                String cameraId = (String) this.second;
                wrapper.listener.onCameraAvailable(cameraId);
                return;
            case 3:
                final List<EventListener> list = (List<EventListener>) this.first;
                final Event event = (Event) this.second;
                Iterator i = list.iterator();
                // Delivers the event payload to each listener in list order.
                while (i.hasNext()) {
                    EventListener listener = (EventListener) i.next();
                    listener.onEvent(event.payload);
                }
                return;
            case 4:
                h2_2.a((V1_2) this.first, (N4_2) this.second);
                return;
            case 5:
                ResultHolder holder = (ResultHolder) this.first;
                ((AtomicReference<ResultConsumer>) this.second).get().accept(
                        new ResultEvent(holder)
                );
                return;
            case 6:
                ListViewModel.updateModel((ListViewModel) this.first, (ListModel) this.second);
                return;
            case 7:
                ModalLinkMovementMethod.invokeLinkClick((ModalLinkMovementMethod) this.first, (URLSpan[]) this.second);
                return;
            case 8:
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.first;
                DeferrableSurface deferrableSurface = surfaceHolder.surface;
                // Compares by identity, so the holder reacts only if its current surface is still
                // the one that was cancelled.
                if ((SurfaceFutures.PendingSurface) this.second == deferrableSurface) {
                    surfaceHolder.onFutureCancelled();
                }
                return;
            default:
                final Map entries = ((ResourceRegistry.Holder) this.first).entries;
                final SurfaceTracker.Entry entry = (SurfaceTracker.Entry) this.second;
                // Removes the tracker entry from the registry. An absent entry is a no-op.
                entries.remove(entry);
        }
    }
}
