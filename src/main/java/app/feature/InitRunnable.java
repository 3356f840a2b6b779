/*
 * Runs AppInitializer.initModules as a task for the background executor.
 */
package app.feature;

public final class InitRunnable implements Runnable {
    @Override
    public final void run() {
        AppInitializer.initModules();
    }
}
