package app.ads;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.view.WindowInsets;

import com.appsflyer.internal.AFi1cSDK;
import com.inmobi.media.v3_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.renteto.feature.newsdetail.whitechecker.NewsWebWhiteChecker;
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory;

import java.util.HashSet;

/**
 * Dispatcher covering listener removal, camera callbacks and several SDK calls, selected by kind.
 */
public final class RemoveRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RemoveRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager adManager = (AdManager) first;
                adManager.bidderListeners.remove((AdListener2) second);
            }break;
            case 1: {
                F.t_2.b_2 holder = (F.t_2.b_2) first;
                holder.getClass();
                // Matches are collected into a separate set first and removed afterwards, because
                // removing during iteration would throw a ConcurrentModificationException.
                HashSet hashSet = new HashSet();
                for (F.t_2.c_2 entry : (HashSet<F.t_2.c_2>) holder.a) {
                    if (entry.a((TotalCaptureResult) second)) {
                        hashSet.add(entry);
                    }
                }
                if (!hashSet.isEmpty()) {
                    holder.a.removeAll(hashSet);
                }
            }break;
            case 2: {
                ((G.b_2.c_2) first).a.onClosed((CameraCaptureSession) second);
            }break;
            case 3: {
                WindowInsets windowInsets = (WindowInsets) first;
                Context context = (Context) second;
                v3_2.b(windowInsets, context);
            }break;
            case 4: {
                SdkInitializationListener sdkInitializationListener = (SdkInitializationListener) first;
                String value = (String) second;
                InMobiSdk.c(sdkInitializationListener, value);
            }break;
            case 5: {
                AFi1cSDK.c((AFi1cSDK) first, (Runnable) second);
            }break;
            // Any kind above 5 runs the page-load check.
            default: {
                NewsWebWhiteChecker newsWebWhiteChecker = (NewsWebWhiteChecker) first;
                PageLoadFailureCategory pageLoadFailureCategory = (PageLoadFailureCategory) second;
                NewsWebWhiteChecker.checkWithCategory(newsWebWhiteChecker, pageLoadFailureCategory);
            }break;
        }
    }
}
