/*
 * Declares the FragmentScope component that injects StudyPointReadingActivity, using
 * PointReadingModule and relying on DataRepositoryComponent for repository access.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = PointReadingModule.class)
public interface StudyPointReadingComponent {
    void inject(StudyPointReadingActivity activity);
}
