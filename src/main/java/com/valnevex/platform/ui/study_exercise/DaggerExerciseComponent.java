/*
 * Wires ExerciseActivity to an ExercisePresenter. The Builder collects an ExerciseModule and a
 * DataRepositoryComponent, build() checks that both were set, and the constructor prepares a
 * provider for the view. inject() then creates a presenter from the repository returned by
 * excute() and the module's view, and stores it in the activity's mPresenter field.
 */
package com.valnevex.platform.ui.study_exercise;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExerciseComponent implements ExerciseComponent {
    private Provider<ExerciseContract.View> provideViewProvider;
    private final DataRepositoryComponent dataRepositoryComponent;

    private DaggerExerciseComponent(ExerciseModule exerciseModule, DataRepositoryComponent dataRepositoryComponent) {
        this.dataRepositoryComponent = dataRepositoryComponent;
        initialize(exerciseModule, dataRepositoryComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ExerciseModule exerciseModule, final DataRepositoryComponent dataRepositoryComponent) {
        // DoubleCheck caches the first value, so the module's view is built once per component and
        // every presenter made here shares it.
        this.provideViewProvider = DoubleCheck.provider(ExerciseModule_ProvideViewFactory.create(exerciseModule));
    }

    @Override
    public void inject(ExerciseActivity exerciseActivity) {
        injectExerciseActivity(exerciseActivity);
    }

    /**
     * A new presenter is built on each call. excute() must not return null, or checkNotNull throws
     * NullPointerException with the message shown.
     */
    private ExercisePresenter getExercisePresenter() {
        return new ExercisePresenter(
                Preconditions.checkNotNull(
                        dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"),
                provideViewProvider.get());
    }

    private ExerciseActivity injectExerciseActivity(ExerciseActivity instance) {
        ExerciseActivity_MembersInjector.injectMPresenter(instance, getExercisePresenter());
        return instance;
    }

    public static final class Builder {
        private ExerciseModule exerciseModule;
        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder exerciseModule(ExerciseModule exerciseModule) {
            // A null module is rejected here with NullPointerException, before build() is reached.
            this.exerciseModule = Preconditions.checkNotNull(exerciseModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public ExerciseComponent build() {
            // Each check throws IllegalStateException naming the missing class if its setter was
            // never called.
            Preconditions.checkBuilderRequirement(exerciseModule, ExerciseModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerExerciseComponent(exerciseModule, dataRepositoryComponent);
        }
    }
}
