/*
 * Provider that builds a new CoroutineService on each get. It uses a document repository supplied
 * by a provider and a coroutine context read from a holder.
 */
package di.providers;

import kotlin.coroutines.CoroutineContext;

import storage.DocumentRepository;
import inject.ContextHolderProvider;
import inject.Provider2;
import inject.ServiceProvider;

public final class CoroutineServiceFactory implements Provider2
{
    public final ServiceProvider repositoryProvider;
    public final ContextHolderProvider coroutineContextProvider;

    public CoroutineServiceFactory(ServiceProvider repo,
                                   ContextHolderProvider ctx) {
        this.repositoryProvider = repo;
        this.coroutineContextProvider = ctx;
    }

    @Override
    public final Object get() {
        DocumentRepository repo = (DocumentRepository)repositoryProvider.get();
        // The context is read from the holder's instance field at call time rather than through a
        // provider get, and a non-CoroutineContext value fails the cast.
        CoroutineContext ctx = (CoroutineContext)coroutineContextProvider.instance;
        return new CoroutineService(repo, ctx);
    }
}
