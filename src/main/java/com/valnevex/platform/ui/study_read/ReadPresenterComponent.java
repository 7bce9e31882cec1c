/*
 * Dagger component that injects ReadActivity, taking the view from ReadPresenterModule and
 * DataRepository from DataRepositoryComponent, within fragment scope.
 */
package com.valnevex.platform.ui.study_read;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = ReadPresenterModule.class)
public interface ReadPresenterComponent {

    void inject(ReadActivity activity);
}
