/*
 * Forwards an ad click to listeners. For type 0 the target is an AdManager, and every listener in
 * its bidderListeners gets onClicked with the placement string held in arg. Any other type does
 * nothing.
 */
package app.ads;




import java.util.Iterator;


public final class ActionRunnable2 implements Runnable {
    public final Object arg;
    public final Object target;
    public final int type;

    public ActionRunnable2(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        Object arg = this.arg;
        switch (i) {
            case 0:
                Iterator<AdListener2> it = ((AdManager) target).bidderListeners.iterator();
                while (it.hasNext()) {
                    it.next().onClicked((String) arg);
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
