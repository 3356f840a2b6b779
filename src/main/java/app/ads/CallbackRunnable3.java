/*
 * For type 0, tells every listener in the target AdManager's bidderListeners that a placement was
 * dismissed. arg1 is the placement string and arg2 is passed through unchanged. Any other type
 * does nothing.
 */
package app.ads;




import java.util.Iterator;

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
                Iterator<AdListener2> it = ((AdManager) target).bidderListeners.iterator();
                while (it.hasNext()) {
                    it.next().onDismissed((String) first, second);
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
