/*
 * Hands the view given at construction to the graph so PBPayPresenter can receive it; provideView
 * must not return null.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import dagger.Module;
import dagger.Provides;

@Module
public class PBPayModule {
    private PBPayContract.View mView;

    public PBPayModule(PBPayContract.View view) {
        mView = view;
    }

    @Provides
    public PBPayContract.View provideView() {
        return mView;
    }
}
