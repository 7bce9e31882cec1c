/*
 * Supplies Dagger with the view passed in at construction, so the presenter can receive it as its
 * ThemeLibraryContract.View.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import dagger.Module;
import dagger.Provides;

@Module
public class ThemeLibraryModule {
    private ThemeLibraryContract.View mView;

    public ThemeLibraryModule(ThemeLibraryContract.View view) {
        mView = view;
    }

    @Provides
    public ThemeLibraryContract.View provide() {
        return mView;
    }
}
