/*
 * Hands Dagger the view given at construction, so anything injected with RoomLetterContract.View
 * from this module receives that same object.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import dagger.Module;
import dagger.Provides;

@Module
public class RoomLetterModule {
    private RoomLetterContract.View mView;

    public RoomLetterModule(RoomLetterContract.View view) {
        mView = view;
    }

    @Provides
    public RoomLetterContract.View provide() {
        return mView;
    }
}
