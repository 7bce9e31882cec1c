/*
 * Declares the injector for the vertical point-reading activity, combining the data repository
 * component's bindings with PointReadingModule under fragment scope.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PointReadingModule.class)
public interface VerticalPointReadingComponent {
    /**
     * Fills the activity's injected fields, namely its presenter.
     */
    void inject(VerticalPointReadingActivity activity);
}
