/*
 * Declares the Dagger component that injects VerticalStudyPointReadingActivity, drawing
 * dependencies from DataRepositoryComponent and PointReadingModule; both must be supplied to its
 * builder.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PointReadingModule.class)
public interface VerticalStudyPointReadingComponent {
    void inject(VerticalStudyPointReadingActivity englishStudyPointReadingActivity);
}
