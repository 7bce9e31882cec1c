/*
 * Dagger component that joins the application's DataRepositoryComponent with the view from
 * PBProductIntroductionModule, under FragmentScope, to inject the activity's presenter.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = PBProductIntroductionModule.class)
public interface PBProductIntroductionComponent {
    void inject(PBProductIntroductionActivity mPBProductIntroductionActivity);
}
