/*
 * Injects a BiGTVActivity with a new BiGTVPresenter. The Builder requires a BiGTVModule and a
 * DataRepositoryComponent, and inject builds the presenter from the repository returned by
 * excute() and the module's view, then writes it into the activity's field. The presenter's
 * constructor calls setPresenter on that view, so building it also registers it with the activity.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerBiGTVComponent implements BiGTVComponent {

    private final DataRepositoryComponent dataRepositoryComponent;
    private final BiGTVModule biGTVModule;

    private DaggerBiGTVComponent(BiGTVModule biGTVModuleParam,
                                 DataRepositoryComponent dataRepositoryComponentParam) {
        this.dataRepositoryComponent = dataRepositoryComponentParam;
        this.biGTVModule = biGTVModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new presenter, with its own subscription container, is made for each inject call; nothing
     * is cached here.
     */
    private BiGTVPresenter getBiGTVPresenter() {
        return new BiGTVPresenter(
                Preconditions.checkNotNull(
                        dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"),
                BiGTVModule_ProvideViewFactory.provideView(biGTVModule));
    }

    @Override
    public void inject(BiGTVActivity biGTVActivity) {
        injectBiGTVActivity(biGTVActivity);
    }

    private BiGTVActivity injectBiGTVActivity(BiGTVActivity instance) {
        // Calls the static injector directly rather than creating a MembersInjector.
        BiGTVActivity_MembersInjector.injectMBiGTVPresenter(instance, getBiGTVPresenter());
        return instance;
    }

    public static final class Builder {
        private BiGTVModule biGTVModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder biGTVModule(BiGTVModule biGTVModule) {
            this.biGTVModule = Preconditions.checkNotNull(biGTVModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        /**
         * Fails, naming the missing class, if either setter was skipped; the activity supplies
         * both in onCreate.
         */
        public BiGTVComponent build() {
            Preconditions.checkBuilderRequirement(biGTVModule, BiGTVModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerBiGTVComponent(biGTVModule, dataRepositoryComponent);
        }
    }
}
