/*
 * Declares the injector for DubbingWorksReviewActivity under FragmentScope, taking the repository
 * from DataRepositoryComponent and the view from DubbingWorksReviewModule.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class,modules = {DubbingWorksReviewModule.class})
public interface DubbingWorksReviewComponent {
    void inject(DubbingWorksReviewActivity dubbingWorksReviewActivity) ;
}
