/*
 * Wires CompletionCertificateActivity for Dagger: a Builder collects a CompletionCertificateModule
 * and a DataRepositoryComponent, and build checks that both are present. inject then builds a
 * presenter from the module's view and the component's repository and stores it in the activity.
 * Call builder(), both setters, build(), then inject, in that order.
 */
package com.valnevex.platform.ui.certificate;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerCompletionCertificateComponent implements CompletionCertificateComponent {
    private final CompletionCertificateModule completionCertificateModule;

    private final DataRepositoryComponent dataRepositoryComponent;

    /**
     * Private, so instances only come from the Builder.
     */
    private DaggerCompletionCertificateComponent(
        CompletionCertificateModule completionCertificateModuleParam,
        DataRepositoryComponent dataRepositoryComponentParam) {
        this.completionCertificateModule = completionCertificateModuleParam;
        this.dataRepositoryComponent = dataRepositoryComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CompletionCertificateActivity completionCertificateActivity) {
        injectCompletionCertificateActivity(completionCertificateActivity);
    }

    private CompletionCertificatePresenter getCompletionCertificatePresenter() {
        // A new presenter is made on every inject call; the repository comes from
        // dataRepositoryComponent.excute(), and a null result throws NullPointerException with the
        // message given.
        return new CompletionCertificatePresenter(CompletionCertificateModule_ProvideViewFactory.provideView(completionCertificateModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
    }

    private CompletionCertificateActivity injectCompletionCertificateActivity(CompletionCertificateActivity instance) {
        // The members injector sets the activity's presenter field; the same activity instance is
        // returned.
        CompletionCertificateActivity_MembersInjector.injectMPresenter(instance, getCompletionCertificatePresenter());
        return instance;
    }

    public static final class Builder {
        private CompletionCertificateModule completionCertificateModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder completionCertificateModule(CompletionCertificateModule completionCertificateModule) {
            // Passing null to either setter throws NullPointerException at once.
            this.completionCertificateModule = Preconditions.checkNotNull(completionCertificateModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public CompletionCertificateComponent build() {
            // build fails with IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(completionCertificateModule, CompletionCertificateModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerCompletionCertificateComponent(completionCertificateModule, dataRepositoryComponent);
        }
    }
}
