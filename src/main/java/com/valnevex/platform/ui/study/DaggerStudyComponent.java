/*
 * Dagger component that injects a StudyActivity with a StudyPresenter. The presenter is built from
 * the repository exposed by a DataRepositoryComponent and the view held by a StudyModule. Both
 * must be given to the Builder before build(), which rejects a missing one. Each inject call
 * creates a fresh presenter, since none is cached.
 */
package com.valnevex.platform.ui.study;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudyComponent implements StudyComponent {
    private final DataRepositoryComponent dataRepositoryComponent;

    private final StudyModule studyModule;

    private DaggerStudyComponent(StudyModule studyModule, DataRepositoryComponent dataRepositoryComponent) {
        this.dataRepositoryComponent = dataRepositoryComponent;
        this.studyModule = studyModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The repository returned by excute() is null-checked, so a null result fails with a
     * NullPointerException carrying this message.
     */
    private StudyPresenter getStudyPresenter() {
        return new StudyPresenter(
                Preconditions.checkNotNull(
                        dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"),
                StudyModule_ProvideStudyViewFactory.provideStudyView(studyModule));
    }

    @Override
    public void inject(StudyActivity activity) {
        injectStudyActivity(activity);
    }

    private StudyActivity injectStudyActivity(StudyActivity instance) {
        // Hands the newly built presenter to the activity's field injector.
        StudyActivity_MembersInjector.injectMStudyPresenter(instance, getStudyPresenter());
        return instance;
    }

    public static final class Builder {
        private StudyModule studyModule;
        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder studyModule(StudyModule module) {
            // Null arguments are rejected at once rather than at build().
            this.studyModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent component) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public StudyComponent build() {
            // Throws IllegalStateException naming the class if the matching setter was never
            // called.
            Preconditions.checkBuilderRequirement(studyModule, StudyModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerStudyComponent(studyModule, dataRepositoryComponent);
        }
    }
}
