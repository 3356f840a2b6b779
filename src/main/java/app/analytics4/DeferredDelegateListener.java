/*
 * Callback that stores a newly created lifecycle delegate on a deferred lifecycle helper, runs
 * every pending action in the helper's list, and then empties that list.
 */
package app.analytics4;

import pending.PendingAction;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

import java.util.Iterator;

public final class DeferredDelegateListener implements OnDelegateCreatedListener {

    /**
     * Must hold a DeferredLifecycleHelper before the callback fires, or the cast below throws
     * ClassCastException.
     */
    public Object helper;

    /**
     * Hands the delegate to the helper, runs its queued actions and clears its saved state.
     */
    @Override
    public void onDelegateCreated(LifecycleDelegate delegate) {
        DeferredLifecycleHelper deferredHelper = (DeferredLifecycleHelper) this.helper;
        // The delegate is stored before the pending actions run, so it is already in place when
        // they execute.
        deferredHelper.a = delegate;
        Iterator tasks = deferredHelper.c.iterator();
        while (tasks.hasNext()) {
            ((PendingAction)tasks.next()).execute();
        }
        // The list is emptied only after the loop, so each action collected so far runs once for
        // this delegate.
        deferredHelper.c.clear();
        deferredHelper.b = null;
    }
}
