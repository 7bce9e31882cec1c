/*
 * Dagger module that holds the view passed in by the activity and provides it as the contract's
 * View, so the presenter receives the fragment.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.Module;
import dagger.Provides;

@Module
public class PBProductIntroductionModule {
    private PBProductIntroductionContract.View mView;

    public PBProductIntroductionModule(PBProductIntroductionContract.View view) {
        mView = view;
    }

    @Provides
    public PBProductIntroductionContract.View provide() {
        return mView;
    }
}
