/*
 * Declares the Dagger component that injects HomeworkInfoActivity, taking its repository from
 * DataRepositoryComponent and its view from WorkInfoModule.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,
         modules = WorkInfoModule.class)
public interface WorkInfoComponent {

     void inject(HomeworkInfoActivity activity);
}
