package app.ads;

import android.hardware.camera2.CameraCaptureSession;

import com.appsflyer.internal.AFi1cSDK;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.instabug.commons.caching.CrashesCacheDir;
import com.instabug.library.model.Attachment;
import com.instabug.library.model.common.Session;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.push.target.ConversationMessageTarget;

import e0.F_2$c;

import java.util.Arrays;
import java.util.List;

/**
 * Dispatcher in which the kind selects the target and the cast types for first and second.
 */
public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public StateRunnable(final int kind, final Object first, final Object second) {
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
                ((G.b_2.c_2) first).a.onActive((CameraCaptureSession) second);
                break;
            }
            case 2: {
                ConversationMessageTarget.refreshConversationNotificationOnLoad((ConversationMessageTarget) first, (J2.t_2) second);
                break;
            }
            case 3: {
                T3.F_2 player = (T3.F_2) first;
                T3.K_2.d_2 update = (T3.K_2.d_2) second;
                // G counts pending updates. The rest of the update is applied only when it reaches
                // zero.
                player.G -= update.c;
                if (update.d) {
                    player.H = update.e;
                    player.I = true;
                }
                if (update.f) {
                    player.J = update.g;
                }
                if (player.G == 0) {
                    K3.O_2 timeline = update.b.a;
                    // When the current timeline is non-empty and the new one is empty, the stored
                    // index and position are reset to -1 and 0.
                    if (!player.i0.a.q() && timeline.q()) {
                        player.j0 = -1;
                        player.k0 = 0;
                    }
                    if (!timeline.q()) {
                        List timelines = Arrays.asList(((T3.g0_2) timeline).m);
                        // Asserts that there is one sub-timeline per entry in player.o before
                        // assigning them by index.
                        Da.C_2.h(timelines.size() == player.o.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((T3.F_2.d_2) player.o.get(i)).c = (K3.O_2) timelines.get(i);
                        }
                    }
                    // Long.MIN_VALUE + 1 is used as an unset position.
                    long position = -9223372036854775807L;
                    boolean changed = true;
                    if (player.I) {
                        // A discontinuity counts as changed unless both the period id and the
                        // position equal the current state.
                        if (update.b.b.equals(player.i0.b) && update.b.d == player.i0.r) {
                            changed = false;
                        }
                        if (changed) {
                            if (timeline.q() || update.b.b.b()) {
                                position = update.b.d;
                            } else {
                                T3.d0_2 info = update.b;
                                Object key = info.b.a;
                                K3.O_2.b_2 period = player.n;
                                timeline.h(key, period);
                                // The position is made absolute by adding the period offset. For
                                // example, 5000 + 2000 gives 7000.
                                position = info.d + period.f;
                            }
                        }
                    } else {
                        changed = false;
                    }
                    // The pending flag is cleared before dispatch so the same discontinuity is not
                    // reported twice.
                    player.I = false;
                    player.p1(update.b, 1, player.J, changed, player.H, position, -1, false);
                }
                break;
            }
            case 4: {
                AFi1cSDK.f((AFi1cSDK) first, (Runnable) second);
                break;
            }
            case 5: {
                FetchedAppSettingsManager.a((FetchedAppSettingsManager.FetchedAppSettingsCallback) first, (FetchedAppSettings) second);
                break;
            }
            case 6: {
                com.instabug.apm.lifecycle.d_2.e((com.instabug.apm.lifecycle.d_2) first, (Session) second);
                break;
            }
            case 7: {
                com.instabug.bug.view.reporting.c_2.d((com.instabug.bug.view.reporting.c_2) first, (Attachment) second);
                break;
            }
            case 8: {
                CrashesCacheDir.a((String) first, (CrashesCacheDir) second);
                break;
            }
            case 9: {
                MobileFuseOmniAd.b((MobileFuseOmniAd) first, (MobileFuseOmniAd.Position) second);
                break;
            }
            case 10: {
                Runnable runnable = (Runnable) second;
                ((S.i_2) first).execute(runnable);
                break;
            }
            case 11: {
                h0.f_2 player = (h0.f_2) first;
                double value = player.t;
                ((F_2$c) second).val$b.c0 = value;
                break;
            }
            default: {
                s8.y_2 player = (s8.y_2) first;
                W7.t_2 result = (W7.t_2) second;
                // The result is kept only when r is null; otherwise a placeholder with an unset
                // duration is stored.
                player.y = player.r == null ? result : new W7.t_2.b_2(-9223372036854775807L);
                player.z = result.f();
                // A is true only when F is false and the duration is unset; B then becomes 7
                // rather than 1.
                player.A = (player.F || result.f() != -9223372036854775807L) ? false : true;
                player.B = player.A ? 7 : 1;
                player.h.u(player.z, result.d(), player.A);
                if (!player.v) {
                    player.x();
                    break;
                }
                break;
            }
        }
    }
}
