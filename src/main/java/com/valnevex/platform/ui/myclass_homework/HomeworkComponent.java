/*
 * Dagger component that builds HomeworkPresenter from HomeworkModule plus the bindings of
 * DataRepositoryComponent and injects it into HomeworkActivity.
 */
package com.valnevex.platform.ui.myclass_homework;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = HomeworkModule.class,dependencies = DataRepositoryComponent.class)
public interface HomeworkComponent {
    void inject(HomeworkActivity activity);
}
