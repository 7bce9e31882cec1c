/*
 * Wires the assignment screen. The builder collects an AssignmentModule and a
 * DataRepositoryComponent, and build refuses to continue unless both were set. inject then builds
 * a presenter, using the module's view and the repository from the data component, and stores it
 * in the activity's field.
 */
package com.valnevex.platform.ui.assignment;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAssignmentComponent implements AssignmentComponent {
	private final AssignmentModule assignmentModule;
	private final DataRepositoryComponent dataRepositoryComponent;

	private DaggerAssignmentComponent(
			AssignmentModule assignmentModuleParam,
			DataRepositoryComponent dataRepositoryComponentParam) {
		this.assignmentModule = assignmentModuleParam;
		this.dataRepositoryComponent = dataRepositoryComponentParam;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void inject(AssignmentActivity activity) {
		injectAssignmentActivity(activity);
	}

	private AssignmentPresenter getAssignmentPresenter() {
		// Each inject call creates a new presenter. A null result from excute throws before the
		// constructor runs.
		return new AssignmentPresenter(
				AssignmentModule_ProvideViewFactory.provideView(assignmentModule),
				Preconditions.checkNotNull(
						dataRepositoryComponent.excute(),
						"Cannot return null from a non-@Nullable component method"));
	}

	private AssignmentActivity injectAssignmentActivity(
			AssignmentActivity instance) {
		AssignmentActivity_MembersInjector
				.injectAssignmentPresenter(instance, getAssignmentPresenter());
		return instance;
	}

	public static final class Builder {
		private AssignmentModule assignmentModule;
		private DataRepositoryComponent dataRepositoryComponent;

		private Builder() {
		}

		public AssignmentComponent build() {
			// Throws if either setter was never called, so a missing dependency shows up at build
			// time rather than during injection.
			Preconditions.checkBuilderRequirement(assignmentModule, AssignmentModule.class);
			Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
			return new DaggerAssignmentComponent(assignmentModule, dataRepositoryComponent);
		}

		public Builder assignmentModule(AssignmentModule assignmentModuleParam) {
			// Null arguments are rejected when they are set rather than later in build.
			this.assignmentModule = Preconditions.checkNotNull(assignmentModuleParam);
			return this;
		}

		public Builder dataRepositoryComponent(
				DataRepositoryComponent dataRepositoryComponentParam) {
			this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponentParam);
			return this;
		}
	}
}
