/*
 * Dagger component in fragment scope, built on the data repository component and StatisticsModule,
 * that injects StatisticsActivity.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StatisticsModule.class)
public interface StatisticsComponent {
    void inject(StatisticsActivity activity);

}
