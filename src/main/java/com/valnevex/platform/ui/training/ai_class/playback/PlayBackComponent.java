/*
 * Declares a component that needs a DataRepositoryComponent and a PlayBackModule and injects
 * PlayBackActivity.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PlayBackModule.class)
public interface PlayBackComponent {

    void inject(PlayBackActivity activity);
}
