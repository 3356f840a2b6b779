/*
 * Runnable holding one target, whose type code selects among ten actions run on that target. Most
 * branches hand the target to a static handler, while four carry their own logic. One shows the
 * soft keyboard for a view, and another cancels every registered FutureHolder. A third delivers an
 * animation task's result to its success or failure listeners. The last removes a tracked entry
 * from its tracker, clearing the tracker's current node if it was that entry's node.
 */
package app.dispatch3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anim.AnimListener;
import anim.AnimResult;
import anim.AnimTask;

import com.appsflyer.internal.AFd1bSDK;
import com.inmobi.media.I6_2;
import com.inmobi.media.rc_2;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;
import com.renteto.feature.video.NBMediaPlayer;
import com.renteto.feature.video.NBMediaPlayer$prepare$runnable$1$3;
import com.renteto.feature.video.stream.StreamPlayerView;

import holder.FutureHolder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import logging.AnimLogger;

import nodes.Node;

import registry.HolderRegistry;

import tracking.EntryTracker;
import tracking.TrackedEntry;

public final class MiscTask implements Runnable {
    public final Object target;

    public final int type;

    public MiscTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                I6_2.a((I6_2) this.target);
                return;
            case 1:
                rc_2.a((rc_2) this.target);
                return;
            case 2:
                // Looks up the input method service from the view's own context and asks it to
                // show the keyboard for this view, with flags 0 meaning no extra show flags.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 3:
                AbstractMap holders = ((HolderRegistry) this.target).holders;
                // A null holders map means the branch does nothing. Otherwise each holder's cancel
                // runs in the map's iteration order.
                if (holders != null) {
                    for (FutureHolder futureHolder : (Collection<FutureHolder>) holders.values()) {
                        futureHolder.cancel();
                    }
                }
                return;
            case 4:
                AFd1bSDK.b((AFd1bSDK) this.target);
                return;
            case 5:
                IbFrRippleView.a((IbFrRippleView) this.target);
                return;
            case 6:
                NBMediaPlayer$prepare$runnable$1$3.postHidePoster((NBMediaPlayer) this.target);
                return;
            case 7:
                StreamPlayerView.hideUiInDramaImmersive((StreamPlayerView) this.target);
                return;
            case 8:
                AnimTask task = (AnimTask) this.target;
                AnimResult result = task.result;
                // A task with no result yet is left untouched. When there is a result, a non-null
                // value means success, and otherwise the stored exception is reported.
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        synchronized (task) {
                            // Listeners are copied under the task's lock and called from the copy,
                            // so a listener that adds or removes listeners does not disturb this
                            // iteration.
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((AnimListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    Throwable error = result.exception;
                    synchronized (task) {
                        ArrayList arrayList = new ArrayList(task.failureListeners);
                        // With no failure listeners, the error is only logged as a warning, not
                        // thrown.
                        if (arrayList.isEmpty()) {
                            AnimLogger.warning("Lottie encountered an error but no failure listener was added:", error);
                            return;
                        }
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            ((AnimListener) it2.next()).onResult(error);
                        }
                        return;
                    }
                }
                return;
            default:
                // The entry's node is removed from its owner's map. The tracker's current pointer
                // is reset only when it is that exact removed node, compared by identity, so any
                // other current node is kept.
                TrackedEntry entry = (TrackedEntry) this.target;
                EntryTracker tracker = entry.owner;
                Node node = (Node) tracker.entries.remove(entry);
                if (node != null && tracker.current == node) {
                    tracker.current = null;
                    return;
                }
                return;
        }
    }
}
