/*
 * Dagger component that builds the dubbing screen's graph from DataRepositoryComponent and
 * DubbingModule and injects DubbingActivity.
 */
package com.valnevex.platform.ui.training.dubbing;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

/**
 * 配音课活动的Component
 */
@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = DubbingModule.class)
public interface DubbingComponent {
    void inject(DubbingActivity dubbingActivity);
}
