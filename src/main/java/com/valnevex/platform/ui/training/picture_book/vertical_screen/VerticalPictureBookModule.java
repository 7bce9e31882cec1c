/*
 * Dagger module that hands the view given to its constructor to anything in the graph that needs a
 * VerticalPictureBookContract.View.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import dagger.Module;
import dagger.Provides;

@Module
public class VerticalPictureBookModule {

    private VerticalPictureBookContract.View mView;

    public VerticalPictureBookModule(VerticalPictureBookContract.View view) {
        mView = view;
    }

    @Provides
    public VerticalPictureBookContract.View provide(){
        return mView;
    }

}
