/*
 * Provider that wraps the Context held by a context holder in a new ContextComponent on every get.
 */
package di.providers;

import android.content.Context;

import inject.ContextHolderProvider;
import inject.Provider2;

public final class ContextProviderFactory implements Provider2
{
    public final ContextHolderProvider contextProvider;

    public ContextProviderFactory(ContextHolderProvider contextP) {
        this.contextProvider = contextP;
    }

    @Override
    public final Object get() {
        // The holder's instance field is read directly and cast, not fetched through a get call.
        Context context = (Context)contextProvider.instance;
        return new ContextComponent(context);
    }
}
