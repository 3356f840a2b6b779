/*
 * Provider that builds a new ComposedService on each get. It pulls a content cache store, content
 * item, document repository, content processor and settings store from five injected providers, in
 * constructor order, and casts each one to its expected type.
 */
package di.providers;

import storage.ContentCacheStore;
import storage.DocumentRepository;
import content.ContentItem;
import inject.Provider2;
import inject.ServiceProvider;

public final class ComposedServiceFactory implements Provider2
{
    public final ServiceProvider documentStoreProvider;
    public final ServiceProvider contentProvider;
    public final ServiceProvider repositoryProvider;
    public final ServiceProvider processorProvider;
    public final ServiceProvider settingsProvider;

    public ComposedServiceFactory(
            ServiceProvider store, ServiceProvider content,
            ServiceProvider repo, ServiceProvider proc,
            ServiceProvider settings)
    {
        this.documentStoreProvider = store;
        this.contentProvider = content;
        this.repositoryProvider = repo;
        this.processorProvider = proc;
        this.settingsProvider = settings;
    }

    @Override
    public final Object get()
    {
        // The casts are unchecked at compile time, so a provider bound to another type fails here
        // with ClassCastException.
        ContentCacheStore store = (ContentCacheStore)documentStoreProvider.get();
        ContentItem content = (ContentItem)contentProvider.get();
        DocumentRepository repo = (DocumentRepository)repositoryProvider.get();
        ContentProcessor proc = (ContentProcessor)processorProvider.get();
        SettingsStore settings = (SettingsStore)settingsProvider.get();
        // Nothing is cached in this factory, so each call yields a separate ComposedService.
        return new ComposedService(store, content, repo, proc, settings);
    }
}
