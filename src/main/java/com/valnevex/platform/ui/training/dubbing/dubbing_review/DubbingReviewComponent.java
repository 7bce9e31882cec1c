/*
 * Declares the FragmentScope component that takes DataRepositoryComponent as a dependency and
 * DubbingReviewModule as its module, and fills DubbingReviewActivity's fields.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = DubbingReviewModule.class)
public interface DubbingReviewComponent {

    void inject(DubbingReviewActivity DubbingReviewActivity);

}
