/*
 * Callbacks a startup task receives: app create, app destroy, low memory and a token change.
 */
package app.push;

import com.renteto.ParticleApplication;

public interface StartupTask {
    void onAppCreate(ParticleApplication application);

    void onAppDestroy(ParticleApplication application);

    void onLowMemory();

    void onTokenChanged(String token);
}
