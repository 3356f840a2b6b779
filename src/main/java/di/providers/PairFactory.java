/*
 * Provider that combines two settings sources, fetched fresh from their providers on each get,
 * into a CombinedSettingsSource, with the first provider's source passed first.
 */
package di.providers;

import inject.Provider2;
import inject.ServiceProvider;

public final class PairFactory implements Provider2
{
    public final ServiceProvider firstSettingsProvider;
    public final ServiceProvider secondSettingsProvider;

    public PairFactory(ServiceProvider first, ServiceProvider second) {
        this.firstSettingsProvider = first;
        this.secondSettingsProvider = second;
    }

    @Override
    public final Object get()
    {
        SettingsSource first = (SettingsSource)firstSettingsProvider.get();
        SettingsSource second = (SettingsSource)secondSettingsProvider.get();
        return new CombinedSettingsSource(first, second);
    }
}
