/*
 * Supplies the screen's View to Dagger: every time the View is requested, provide returns the
 * instance that was given to the constructor.
 */
package com.valnevex.platform.ui.training.picture_book;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureBookLibraryModule {

    private PictureBookLibraryContract.View mView;

    public PictureBookLibraryModule(PictureBookLibraryContract.View view) {
        mView = view;
    }

    @Provides
    public PictureBookLibraryContract.View provide() {
        return mView;
    }
}
