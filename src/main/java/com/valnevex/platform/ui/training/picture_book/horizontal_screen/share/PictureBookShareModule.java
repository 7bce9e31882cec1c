/*
 * Dagger module that supplies, wherever a PictureBookShareContract.View is injected (such as the
 * presenter), the view instance passed in when the module was built.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureBookShareModule {
    private PictureBookShareContract.View mView;

    public PictureBookShareModule(PictureBookShareContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public PictureBookShareContract.View provide() {
        return mView;
    }
}
