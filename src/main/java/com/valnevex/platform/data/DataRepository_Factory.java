/*
 * Builds DataRepository instances from a RetrofitService provider. get asks the provider for a
 * service and creates a new repository on every call, so a single instance only comes from the
 * caller's wrapping provider. newInstance builds a repository from a service passed in directly.
 */
package com.valnevex.platform.data;

import com.valnevex.platform.data.remote.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
    private final Provider<RetrofitService> retrofitServiceProvider;

    public DataRepository_Factory(Provider<RetrofitService> retrofitServiceProvider) {
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    @Override
    public DataRepository get() {
        return new DataRepository(retrofitServiceProvider.get());
    }

    public static DataRepository_Factory create(Provider<RetrofitService> retrofitServiceProvider) {
        return new DataRepository_Factory(retrofitServiceProvider);
    }

    public static DataRepository newInstance(RetrofitService retrofitService) {
        return new DataRepository(retrofitService);
    }
}
