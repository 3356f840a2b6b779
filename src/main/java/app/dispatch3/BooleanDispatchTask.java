/*
 * Holds a selector, a target object and a boolean, and when run passes the boolean to one of four
 * handlers that the selector picks. Selectors 0 and 2 call static methods with the cast target.
 * Selector 1 updates a player's flag and notifies its listeners only when the value changes. Any
 * other value sets a state controller's flag and refreshes the controller if it is started. The
 * target's runtime type must match the selector, or run throws ClassCastException.
 */
package app.dispatch3;

import mediaevents.ListenerCall;

import android.content.Context;

import com.inmobi.media.M9_2;
import com.instabug.library.OnUsageExceededReady;
import com.instabug.survey.Surveys;

import pipeline.StateController;

import player.FlagChange;
import player.PlayerCore;

// Dispatches based on kind, passing along a boolean flag
public final class BooleanDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanDispatchTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean f = flag;
        Object t = target;
        switch (kind) {
            case 0: M9_2.a((Context) t, f); break;
            case 1: {
                ListenerCall h = (ListenerCall) t;
                h.getClass();
                int i = platform.PlatformInfo.SDK_INT;
                PlayerCore owner = h.listener.outer;
                // Comparing first means a run with an unchanged value sends no event 23: with
                // flagEnabled true and f true, the owner's state and its listeners are left
                // untouched.
                if (owner.flagEnabled != f) {
                    owner.flagEnabled = f;
                    owner.listeners.send(23, new FlagChange(f));
                }
                break;
            }
            case 2: Surveys.a((OnUsageExceededReady) t, f); break;
            // Every selector outside 0 to 2 lands here, so a mismatched kind fails with a cast
            // error against FlagListener.
            default: {
                StateController owner = ((StateController.FlagListener) t).outer;
                owner.enabled = f;
                // The flag is stored in every state, but update runs only in STARTED; in other
                // states the value is just recorded.
                if (owner.state == StateController.ListFragmentLoader.STARTED) owner.update();
                break;
            }
        }
    }
}
