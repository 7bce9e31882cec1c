/*
 * Declares the injector for ExamReportActivity under FragmentScope, taking the view from
 * ExamReportModule and the repository from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,
    modules = ExamReportModule.class)
public interface ExamReportComponent {
  void inject(ExamReportActivity activity);
}
