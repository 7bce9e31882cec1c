/*
 * Builds AssignmentPresenter instances from a view provider and a DataRepository provider. get
 * keeps no cached instance, so each call constructs a new presenter. Each construction also calls
 * setPresenter on the view. newInstance does the same with values given directly, without going
 * through providers.
 */
package com.valnevex.platform.ui.assignment;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentPresenter_Factory
		implements Factory<AssignmentPresenter> {
	private final Provider<AssignmentContract.View> viewProvider;

	private final Provider<DataRepository> dataRepositoryProvider;

	public AssignmentPresenter_Factory(
			Provider<AssignmentContract.View> viewProvider,
			Provider<DataRepository> dataRepositoryProvider) {
		this.viewProvider = viewProvider;
		this.dataRepositoryProvider = dataRepositoryProvider;
	}

	@Override
	public AssignmentPresenter get() {
		return new AssignmentPresenter(
				viewProvider.get(), dataRepositoryProvider.get());
	}

	public static AssignmentPresenter_Factory create(
			Provider<AssignmentContract.View> viewProvider,
			Provider<DataRepository> dataRepositoryProvider) {
		return new AssignmentPresenter_Factory(viewProvider, dataRepositoryProvider);
	}

	public static AssignmentPresenter newInstance(
			AssignmentContract.View view,
			DataRepository dataRepository) {
		return new AssignmentPresenter(view, dataRepository);
	}
}
