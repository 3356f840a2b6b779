/*
 * Runnable that carries a kind number, a target and an argument, and performs the action the kind
 * selects. Kind 0 is a request timeout check: the target is the shared loaded-flag array and the
 * argument is the load listener.
 */
package app.ads2;










import com.almevia.android.ads.AdError;




public final class ArgTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public ArgTaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.taskId) {
            case 0:
                boolean[] loadedFlag = (boolean[]) target;
                NativeAdLoadListener2 listener = (NativeAdLoadListener2) argument;
                // If no load outcome has set index 0 by the time this runs, the listener receives
                // an error with code -1; otherwise the task does nothing.
                if (!loadedFlag[0]) {
                    listener.onAdLoadFailed(new AdError(-1, "ad request timeout"));
                    return;
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
