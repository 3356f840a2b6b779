package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;

import app.executors.DirectExecutor;
import app.listeners2.BrowserControls;
import logging.Logger2;
import app.media.session.PlayerController;
import app.media.session.ProxyRetentionSaver;
import app.request.Request2;
import app.rpc.RpcRequest;
import app.work3.MainThreadHandler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.D5_2;
import com.inmobi.media.w5_2;
import com.mobilefuse.sdk.internal.IntervalTaskRunner;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.comment.CommentListFragment;

import java.io.IOException;

import org.prebid.mobile.rendering.views.browser.AdBrowserActivity;

/**
 * Runs one action chosen by type. The target must be of the class that type casts to, or run
 * throws ClassCastException.
 */
public final class LifecycleRunnable implements Runnable {
    public final Object target;
    public final int type;

    public LifecycleRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            // Ends a controller's load as failed: it reports the error, drops the pending listener
            // callback and clears the loading flag.
            case 0:
                DfpAdController dfpAdController = (DfpAdController) target;
                dfpAdController.getClass();
                LoadAdError loadAdError = new LoadAdError(-1, "", "", null, null);
                NativeAdCard nativeAdCard = dfpAdController.adCard;
                // Removed so the posted listener does not also run after this failure.
                MainThreadHandler.removeCallbacks(dfpAdController.adListener);
                AdManager adManager = dfpAdController.manager;
                if (adManager != null) {
                    adManager.onAdError(dfpAdController.placementId, nativeAdCard.adType);
                }
                // Cleared under the controller's lock, the same as in AdManagerListener.
                synchronized (dfpAdController) {
                    dfpAdController.loading = false;
                }
                return;
            case 1:
                ((CameraDevice) target).close();
                return;
            case 2:
                BrowserControls controls = (BrowserControls) target;
                if (controls.eventsListener == null) {
                    Logger2.warn("i", "updateNavigationButtonsState: Unable to update state. browserControlsEventsListener is null");
                    return;
                }
                // With no web view, both buttons get the same drawables as when they cannot
                // navigate.
                if (((AdBrowserActivity) controls.eventsListener.owner).b != null) {
                    boolean canGoBack = ((AdBrowserActivity) controls.eventsListener.owner).b.canGoBack();
                    if (canGoBack) {
                        controls.backButton.setBackgroundResource(2131232591);
                    } else {
                        controls.backButton.setBackgroundResource(2131232592);
                    }
                } else {
                    controls.backButton.setBackgroundResource(2131232592);
                }
                if (((AdBrowserActivity) controls.eventsListener.owner).b != null) {
                    boolean canGoForward = ((AdBrowserActivity) controls.eventsListener.owner).b.canGoForward();
                    if (canGoForward) {
                        controls.forwardButton.setBackgroundResource(2131232595);
                        return;
                    } else {
                        controls.forwardButton.setBackgroundResource(2131232596);
                        return;
                    }
                }
                controls.forwardButton.setBackgroundResource(2131232596);
                return;
            case 3:
                Runnable runnable = (Runnable) target;
                // A null runnable is ignored.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 4:
                PlayerController playerController = (PlayerController) target;
                PlayerController.PlayerListener listener = playerController.listener;
                // The listener is removed only when one is set.
                if (listener != null) {
                    playerController.player.removeListener(listener);
                    return;
                }
                return;
            case 5:
                D5_2.b((D5_2) target);
                return;
            case 6:
                com.inmobi.media.O0_2.a((com.inmobi.media.O0_2) target);
                return;
            case 7:
                w5_2.d((w5_2) target);
                return;
            case 8:
                Request2 request2 = (Request2) target;
                // Marked invalid before refresh so the refresh sees the flag.
                request2.invalidated = true;
                request2.refresh();
                return;
            case 9:
                com.instabug.apm.handler.experiment.b_2.e((com.instabug.apm.handler.experiment.b_2) target);
                return;
            case 10:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Context context = firebaseMessaging.c;
                com.google.firebase.messaging.A_2.a(context);
                boolean retainProxy = firebaseMessaging.g();
                // The proxy retention setting is only synced on API 29 and up.
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = com.google.firebase.messaging.B_2.a(context);
                    // A request is sent only when no value is stored or the stored value differs
                    // from the current one.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxy) {
                        Rpc rpc = firebaseMessaging.d.c;
                        Task task;
                        // Below the version checked here, the task fails at once with
                        // SERVICE_NOT_AVAILABLE. The preference is then left unchanged, so a later
                        // run tries again.
                        if (rpc.c.a() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", retainProxy);
                            zzv messenger = zzv.a(rpc.b);
                            int requestId;
                            synchronized (messenger) {
                                // Request ids are taken under the messenger's lock so concurrent
                                // callers get distinct ids.
                                requestId = messenger.d++;
                            }
                            task = messenger.b(new RpcRequest(requestId, 4, bundle));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // The new value is saved only on success.
                        task.addOnSuccessListener(new DirectExecutor(), new ProxyRetentionSaver(context, retainProxy));
                    }
                }
                if (firebaseMessaging.g()) {
                    firebaseMessaging.f();
                    return;
                }
                return;
            case 11:
                IntervalTaskRunner.a((IntervalTaskRunner) target);
                return;
            // Every type other than 0 to 11 scrolls a comment list to its target comment.
            default:
                CommentListFragment.scrollToTargetComment((CommentListFragment) target);
                return;
        }
    }
}
