package com.valnevex.platform.ui.assignment;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * This is a Dagger component.
 * <P>
 * Dagger uses this component to inject an AssignmentPresenter into AssignmentActivity.
 *
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = AssignmentModule.class)
public interface AssignmentComponent
{
	/**
	 * Built in each onCreate, so every activity instance gets its own presenter.
	 */
	void inject(AssignmentActivity activity);
}
