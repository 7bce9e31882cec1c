/*
 * Dagger module that returns the view given to its constructor wherever a
 * PointReadingContract.View is needed.
 */
package com.valnevex.platform.ui.english_point_reading;

import dagger.Module;
import dagger.Provides;

@Module
public class PointReadingModule {
    private PointReadingContract.View mView;
    public PointReadingModule(PointReadingContract.View view) {
        mView = view;
    }

    @Provides
    public PointReadingContract.View provide() { return mView; }
}
