/*
 * Assembles the dependencies of the student work screen by hand. A builder collects a
 * StudentWorkModule and a DataRepositoryComponent. Then inject gives a StudentWorkActivity a
 * presenter built from the module's view and the repository that the component returns. Nothing is
 * cached, so every inject call creates a new presenter.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudentWorkComponent implements StudentWorkComponent {
    private final StudentWorkModule studentWorkModule;
    private final DataRepositoryComponent dataRepositoryComponent;

    private DaggerStudentWorkComponent(StudentWorkModule studentWorkModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
        this.studentWorkModule = studentWorkModuleParam;
        this.dataRepositoryComponent = dataRepositoryComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The repository comes from the component's excute method. A null from it fails at once with
     * the given message instead of reaching the presenter.
     */
    private StudentWorkPresenter getStudentWorkPresenter() {
        return new StudentWorkPresenter(StudentWorkModule_ProvideViewFactory.provideView(this.studentWorkModule),
                Preconditions.checkNotNull(
                        this.dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(StudentWorkActivity activity) {
        injectStudentWorkActivity(activity);
    }

    /**
     * Returns the instance so callers can chain, though inject ignores the result.
     */
    private StudentWorkActivity injectStudentWorkActivity(StudentWorkActivity instance) {
        StudentWorkActivity_MembersInjector.injectStudentWorkPresenter(instance, getStudentWorkPresenter());
        return instance;
    }


    public static final class Builder {
        private StudentWorkModule studentWorkModule;
        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder studentWorkModule(StudentWorkModule StudentWorkModule) {
            // A null argument is rejected with a NullPointerException here at the setter, not
            // later at build.
            this.studentWorkModule = Preconditions.checkNotNull(StudentWorkModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public StudentWorkComponent build() {
            // Both setters must have been called before build; a missing one throws an
            // IllegalStateException naming that class.
            Preconditions.checkBuilderRequirement(studentWorkModule, StudentWorkModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerStudentWorkComponent(studentWorkModule, dataRepositoryComponent);
        }
    }
}
