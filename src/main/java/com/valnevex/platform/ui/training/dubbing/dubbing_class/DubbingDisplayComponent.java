/*
 * Declares the only injection entry point for the activity, taking the repository from
 * DataRepositoryComponent and the view from DubbingDispalyModule.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = DubbingDispalyModule.class)
public interface DubbingDisplayComponent {
    void inject(DubbingDisplayActivity activity);
}
