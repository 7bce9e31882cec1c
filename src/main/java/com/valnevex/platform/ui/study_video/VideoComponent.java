/*
 * Declares a fragment-scoped injector that combines VideoModule with DataRepositoryComponent and
 * fills the @Inject fields of VideoActivity.
 */
package com.valnevex.platform.ui.study_video;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = VideoModule.class)
public interface VideoComponent {

    void inject(VideoActivity activity);
}
