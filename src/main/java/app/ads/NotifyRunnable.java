package app.ads;

/**
 * Kind 0 fans an error out to every bidder listener.
 */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public NotifyRunnable(Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            // A listener removed during this loop, for example by RemoveRunnable, could break the
            // iteration unless the collection tolerates concurrent changes.
            case 0:for (AdListener2 bidderListener : ((AdManager) first).bidderListeners) {
                bidderListener.onAdError((String) second, (String) third);
            }
                break;
            // Other kinds (a camera session callback's lambda) are built by no caller.
        }
    }
}
