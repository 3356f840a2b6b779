package app.ads;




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
                ((AdManager) first).bidderListeners.remove((AdListener2) second);
            }break;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
