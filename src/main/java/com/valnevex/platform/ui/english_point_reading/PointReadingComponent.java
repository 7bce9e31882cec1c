/*
 * Declares the fragment-scoped graph that takes the repository from DataRepositoryComponent and
 * everything else from PointReadingModule, used to inject PointReadingActivity.
 */
package com.valnevex.platform.ui.english_point_reading;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = {DataRepositoryComponent.class},
  modules = {PointReadingModule.class}
)
public interface PointReadingComponent {
    void inject(PointReadingActivity activity);

}
