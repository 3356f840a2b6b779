/*
 * Dagger factory for CommentFunctionsImpl, which needs no dependencies. create hands out one
 * shared factory instance, while get and newInstance build a fresh CommentFunctionsImpl on every
 * call.
 */
package com.renteto.feature.comment;

import dagger.internal.Factory;

public final class CommentFunctionsImpl_Factory implements Factory<CommentFunctionsImpl> {
    @Override
    public CommentFunctionsImpl get() {
        return newInstance();
    }

    public static CommentFunctionsImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CommentFunctionsImpl newInstance() {
        return new CommentFunctionsImpl();
    }

    /**
     * The JVM initializes this holder on its first use, so the shared factory is built lazily and
     * exactly once.
     */
    public static final class InstanceHolder {
        static final CommentFunctionsImpl_Factory INSTANCE;

        static {
            INSTANCE = new CommentFunctionsImpl_Factory();
        }

        private InstanceHolder() {}
    }
}
