/*
 * Dagger module that keeps the view given to its constructor and provides it as
 * OnLineContract.View.
 */
package com.valnevex.platform.ui.training.online_teaching;

import dagger.Module;
import dagger.Provides;

@Module
public class OnLineModle {
    private OnLineContract.View mView;

    public OnLineModle(OnLineContract.View view) {
        mView = view;
    }

    @Provides
    public OnLineContract.View provideView() {
        return mView;
    }
}
