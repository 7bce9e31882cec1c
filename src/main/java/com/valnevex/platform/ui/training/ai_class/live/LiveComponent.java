/*
 * Declares the LiveActivity injector, which needs a DataRepositoryComponent dependency plus
 * LiveModule; DaggerLiveComponent implements it.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {DataRepositoryComponent.class}, modules = {LiveModule.class})
public interface LiveComponent {
    void inject(LiveActivity liveActivity);
}
