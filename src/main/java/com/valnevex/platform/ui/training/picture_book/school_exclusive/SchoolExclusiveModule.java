/*
 * Dagger module that supplies the view given to its constructor wherever
 * SchoolExclusiveContract.View is injected.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import dagger.Module;
import dagger.Provides;

@Module
public class SchoolExclusiveModule {

    private SchoolExclusiveContract.View mView;

    public SchoolExclusiveModule(SchoolExclusiveContract.View view) {
        this.mView = view;
    }

    @Provides
    public SchoolExclusiveContract.View provide() {
        return mView;
    }

}
