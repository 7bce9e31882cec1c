/*
 * Declares the injector for WordStudyReportActivity, combining WordStudyReportModule with what
 * DataRepositoryComponent exposes, under FragmentScope.
 */
package com.valnevex.platform.ui.training.word.report;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = WordStudyReportModule.class, dependencies = DataRepositoryComponent.class)
public interface WordStudyReportComponent {

    void inject(WordStudyReportActivity wordStudyReportActivity);
}
