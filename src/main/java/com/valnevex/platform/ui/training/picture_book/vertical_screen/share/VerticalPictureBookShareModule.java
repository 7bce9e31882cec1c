/*
 * Hands the share screen's view to Dagger. The view passed to the constructor is held and returned
 * by provide, so the presenter can receive it by injection.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import dagger.Module;
import dagger.Provides;

@Module
public class VerticalPictureBookShareModule {

    private VerticalPictureBookShareContract.View mView;

    public VerticalPictureBookShareModule(VerticalPictureBookShareContract.View view) {
        mView = view;
    }

    @Provides
    public VerticalPictureBookShareContract.View provide() {
        return mView;
    }
}
