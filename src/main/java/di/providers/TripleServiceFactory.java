/*
 * Provider that builds a new TripleService on each get from a coroutine context, a content cache
 * store and a data store. Each of the three comes from its own provider and is cast to its type.
 */
package di.providers;

import kotlin.coroutines.CoroutineContext;

import storage.ContentCacheStore;
import store.DataStore;
import inject.Provider2;
import inject.ServiceProvider;

public final class TripleServiceFactory implements Provider2
{
    public final ServiceProvider coroutineContextProvider;
    public final ServiceProvider documentStoreProvider;
    public final ServiceProvider httpClientProvider;

    public TripleServiceFactory(
            ServiceProvider ctx, ServiceProvider store, ServiceProvider http)
    {
        this.coroutineContextProvider = ctx;
        this.documentStoreProvider = store;
        this.httpClientProvider = http;
    }

    @Override
    public final Object get()
    {
        CoroutineContext ctx = (CoroutineContext)coroutineContextProvider.get();
        ContentCacheStore store = (ContentCacheStore)documentStoreProvider.get();
        // httpClientProvider must yield a DataStore; any other type fails the cast before
        // TripleService is built.
        DataStore http = (DataStore)httpClientProvider.get();
        return new TripleService(ctx, store, http);
    }
}
