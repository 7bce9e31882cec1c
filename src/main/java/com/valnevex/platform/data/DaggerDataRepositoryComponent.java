/*
 * Builds a DataRepository from a DataRepositoryModule. The builder creates a new module when none
 * is supplied. initialize wraps both the RetrofitService factory and the DataRepository factory in
 * double-checked providers, and excute returns the repository. Because of this wrapping, one
 * component instance creates at most one RetrofitService and one DataRepository, and every excute
 * call on it returns the same repository. Components made separately through create() each hold
 * their own instances.
 */
package com.valnevex.platform.data;

import com.valnevex.platform.data.remote.RetrofitService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataRepositoryComponent implements DataRepositoryComponent {
    private Provider<RetrofitService> provideBigServiceProvider;

    private Provider<DataRepository> dataRepositoryProvider;

    private DaggerDataRepositoryComponent(DataRepositoryModule dataRepositoryModuleParam) {
        initialize(dataRepositoryModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DataRepositoryComponent create() {
        return new Builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DataRepositoryModule dataRepositoryModuleParam) {
        // The service provider must exist before the repository factory is built, because that
        // factory takes it as its dependency.
        this.provideBigServiceProvider =
                DoubleCheck.provider(
                        DataRepositoryModule_ProvideBigServiceFactory.create(
                                dataRepositoryModuleParam));

        this.dataRepositoryProvider =
                DoubleCheck.provider(DataRepository_Factory.create(provideBigServiceProvider));
    }

    @Override
    public DataRepository excute() {
        return dataRepositoryProvider.get();
    }

    public static final class Builder {
        private DataRepositoryModule dataRepositoryModule;

        private Builder() {}

        public Builder dataRepositoryModule(DataRepositoryModule dataRepositoryModule) {
            this.dataRepositoryModule = Preconditions.checkNotNull(dataRepositoryModule);
            return this;
        }

        public DataRepositoryComponent build() {
            if (dataRepositoryModule == null) {
                this.dataRepositoryModule = new DataRepositoryModule();
            }
            return new DaggerDataRepositoryComponent(dataRepositoryModule);
        }
    }
}
