/*
 * Wires a StudentExamActivity to its presenter. The builder collects a StudentExamModule and a
 * DataRepositoryComponent, and build refuses to go on unless both were set. Each inject call then
 * creates a fresh StudentExamPresenter from the module's view and the repository component's
 * excute() result, and passes it to the activity's members injector.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudentExamComponent implements StudentExamComponent {
    private final StudentExamModule studentExamModule;

    private final DataRepositoryComponent dataRepositoryComponent;

    private DaggerStudentExamComponent(StudentExamModule studentExamModule,
                                       DataRepositoryComponent dataRepositoryComponent) {
        this.studentExamModule = studentExamModule;
        this.dataRepositoryComponent = dataRepositoryComponent;

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new presenter is built on every call, so each injected activity gets its own instance. A
     * null from excute() throws NullPointerException with the given message instead of reaching
     * the presenter.
     */
    private StudentExamPresenter getStudentExamPresenter() {
        return new StudentExamPresenter(StudentExamModule_ProvideViewFactory.provideView(studentExamModule),
                Preconditions.checkNotNull(dataRepositoryComponent.excute(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(StudentExamActivity studentExamActivity) {
        injectStudentExamActivity(studentExamActivity);
    }

    /**
     * Returns the same instance it was given after setting its presenter field.
     */
    private StudentExamActivity injectStudentExamActivity(StudentExamActivity instance) {
        StudentExamActivity_MembersInjector.injectMPresenter(instance, getStudentExamPresenter());
        return instance;
    }

    public static final class Builder {
        private StudentExamModule studentExamModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder studentExamModule(StudentExamModule studentExamModule) {
            // A null module is rejected here, at the setter, not later in build.
            this.studentExamModule = Preconditions.checkNotNull(studentExamModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }

        public StudentExamComponent build() {
            // Throws if either setter was never called, before any component is created.
            Preconditions.checkBuilderRequirement(studentExamModule, StudentExamModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent,
                    DataRepositoryComponent.class);
            return new DaggerStudentExamComponent(studentExamModule, dataRepositoryComponent);
        }
    }
}
