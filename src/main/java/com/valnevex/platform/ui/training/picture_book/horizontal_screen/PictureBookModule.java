/*
 * Dagger module that holds the PictureBookContract.View passed to its constructor and provides
 * that same instance wherever the graph asks for the contract view.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureBookModule {

    private PictureBookContract.View mView;

    public PictureBookModule(PictureBookContract.View mView){
        this.mView=mView;
    }

    @Provides
    public PictureBookContract.View provide(){
        return mView;
    }

}
