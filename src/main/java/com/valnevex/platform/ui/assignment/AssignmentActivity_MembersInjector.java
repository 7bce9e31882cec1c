/*
 * Sets the activity's injected presenter field. injectMembers takes a presenter from the provider
 * and passes it to the static setter; the component calls that setter directly with a presenter it
 * builds itself.
 */
package com.valnevex.platform.ui.assignment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentActivity_MembersInjector
		implements MembersInjector<AssignmentActivity> {
	private final Provider<AssignmentPresenter> assignmentPresenterProvider;

	public AssignmentActivity_MembersInjector(
			Provider<AssignmentPresenter> assignmentPresenterProvider) {
		this.assignmentPresenterProvider = assignmentPresenterProvider;
	}

	public static MembersInjector<AssignmentActivity> create(
			Provider<AssignmentPresenter> assignmentPresenterProvider) {
		return new AssignmentActivity_MembersInjector(assignmentPresenterProvider);
	}

	@Override
	public void injectMembers(AssignmentActivity instance) {
		injectAssignmentPresenter(instance, assignmentPresenterProvider.get());
	}

	public static void injectAssignmentPresenter(
			AssignmentActivity instance,
			AssignmentPresenter assignmentPresenter) {
		// Writes the package-private field directly, so the field must stay visible to this
		// package.
		instance.assignmentPresenter = assignmentPresenter;
	}
}
