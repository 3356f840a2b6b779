/*
 * On app creation, stores the application in FileCacheAndLocationHandler's static field and
 * injects a new PropertyStore into FragmentHostActivity.
 */
package app.startup2;

import app.jsbridge.FileCacheAndLocationHandler;

import com.renteto.ParticleApplication;
import com.renteto.core.FragmentHostActivity;
import com.renteto.infra.ui.PropertyStore;

import lifecycle.AppLifecycleModule;

public final class DependencyInjectionInitializer extends AppLifecycleModule {
    @Override
    public final void onAppCreate(ParticleApplication particleApplication) {
        FileCacheAndLocationHandler.application = particleApplication;
        FragmentHostActivity.inject(new PropertyStore());
    }
}
