/*
 * Runnable whose only action is to call the static ga_2.a when run.
 */
package app.dispatch3;

import com.inmobi.media.ga_2;

public final class GaInitTask implements Runnable {
    @Override
    public final void run() {
        ga_2.a();
    }
}
