/*
 * Declares the report graph, which needs DataRepositoryComponent for the repository and
 * StudyReportModule for the view; inject fills the activity's presenter field.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StudyReportModule.class)
public interface StudyReportComponent {
    void inject(StudyReportActivity mStudyReportActivity);
}
