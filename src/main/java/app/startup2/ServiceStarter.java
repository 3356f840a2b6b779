/*
 * On app creation, builds a ShakeDetector bound to the application, with a new inner Listener,
 * vibration enabled and a ConfigCallback owner, and publishes it in the static serviceConfig
 * field.
 */
package app.startup2;

import com.renteto.ParticleApplication;

import app.util.ShakeDetector;
import config.ConfigCallback;
import lifecycle.AppLifecycleModule;

public final class ServiceStarter extends AppLifecycleModule {
    public static ShakeDetector serviceConfig;

    @Override
    public final void onAppCreate(ParticleApplication particleApplication) {
        ShakeDetector eventTrackerConfig = new ShakeDetector();
        eventTrackerConfig.level = 1;
        eventTrackerConfig.intervalNanos = 1000000000L;
        eventTrackerConfig.context = particleApplication;
        eventTrackerConfig.listener = eventTrackerConfig.new Listener();
        eventTrackerConfig.setVibrationEnabled(true);
        // These override the level and interval set above, so the fields end as level 2 and
        // 3,000,000,000 ns, which is three seconds.
        eventTrackerConfig.level = 2;
        eventTrackerConfig.intervalNanos = 3000000000L;
        eventTrackerConfig.owner = new ConfigCallback(this);
        serviceConfig = eventTrackerConfig;
    }
}
