/*
 * Declares the component that injects HomeworkReadActivity, taking the repository from
 * DataRepositoryComponent and the view from HomeworkReadModule.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = HomeworkReadModule.class)
public interface HomeworkReadComponent {
    void inject(HomeworkReadActivity activity);
}
