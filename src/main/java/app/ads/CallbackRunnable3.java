package app.ads;

import app.dispatch.ZoomController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.ui.binding.RelativeCardBinding;
import camera.core.ZoomState;
import androidx.camera.core.SurfaceProcessor;

import android.view.View;

import com.renteto.feature.newslist.vh.CrimeMapModuleVH;

import java.util.Iterator;

/**
 * Runs one action chosen by type. Target and both arguments must match the casts for that type, or
 * run throws ClassCastException.
 */
public final class CallbackRunnable3 implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object target;
    public final int type;

    public CallbackRunnable3(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (i) {
            case 0:
                // The dismissal goes to every bidder listener with the placement and the second
                // argument unchanged.
                Iterator<AdListener2> it = ((AdManager) target).bidderListeners.iterator();
                while (it.hasNext()) {
                    it.next().onDismissed((String) first, second);
                }
                return;
            case 1:
                ((ZoomController) target).updateZoomState((CallbackToFutureAdapter.Completer) first, (ZoomState) second);
                return;
            case 2:
                SurfaceProcessor processor = (SurfaceProcessor) target;
                // Exactly one runnable runs: the first if the processor is released, otherwise the
                // second.
                if (processor.released) {
                    ((Runnable) first).run();
                    return;
                }
                ((Runnable) second).run();
                return;
            // Every type other than 0 to 2 updates a crime map layout.
            default:
                CrimeMapModuleVH.updateMapLayout((View) target, (RelativeCardBinding) first, (View) second);
                return;
        }
    }
}
