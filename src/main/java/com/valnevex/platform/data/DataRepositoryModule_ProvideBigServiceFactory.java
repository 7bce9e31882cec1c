/*
 * Adapts a DataRepositoryModule to a Factory of RetrofitService. Both get and the static
 * provideBigService call the module method on every call, so any caching comes from the provider
 * that wraps this factory. A null from the module raises a NullPointerException with the given
 * message rather than being passed on.
 */
package com.valnevex.platform.data;

import com.valnevex.platform.data.remote.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryModule_ProvideBigServiceFactory
        implements Factory<RetrofitService> {
    private final DataRepositoryModule module;

    public DataRepositoryModule_ProvideBigServiceFactory(DataRepositoryModule module) {
        this.module = module;
    }

    @Override
    public RetrofitService get() {
        return provideBigService(module);
    }

    public static DataRepositoryModule_ProvideBigServiceFactory create(
            DataRepositoryModule module) {
        return new DataRepositoryModule_ProvideBigServiceFactory(module);
    }

    public static RetrofitService provideBigService(DataRepositoryModule instance) {
        return Preconditions.checkNotNull(
                instance.provideBigService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
