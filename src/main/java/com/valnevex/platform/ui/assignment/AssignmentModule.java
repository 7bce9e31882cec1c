package com.valnevex.platform.ui.assignment;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. We use this to pass in the View dependency to the
 * {@link AssignmentPresenter}.
 *
 */
@Module
public class AssignmentModule
{
	/**
	 * The activity being injected. It is returned as the View for the presenter.
	 */
	private AssignmentContract.View mView;

	public AssignmentModule(AssignmentContract.View view)
	{
		this.mView = view;
	}

	@Provides
	public AssignmentContract.View provideView()
	{
		return mView;
	}

}
