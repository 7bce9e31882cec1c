/*
 * Supplies the injected PictureContract.View, which is the instance given to the constructor.
 */
package com.valnevex.platform.ui.study_picture;

import dagger.Module;
import dagger.Provides;

@Module public class PictureModule {

    private PictureContract.View mView;

    public PictureModule(PictureContract.View view) {
        mView = view;
    }

    @Provides public PictureContract.View provide() {
        return mView;
    }

}
