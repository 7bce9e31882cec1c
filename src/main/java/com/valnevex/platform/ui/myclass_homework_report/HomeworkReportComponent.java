/*
 * Dagger component that builds the report screen's presenter from the shared data repository
 * component and HomeworkReportModule, then injects it into the activity.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = HomeworkReportModule.class)
public interface HomeworkReportComponent {

    void inject(HomeworkReportActivity homeworkReportActivity);
}
