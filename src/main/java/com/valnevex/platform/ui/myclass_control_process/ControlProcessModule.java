/*
 * Dagger module that holds the view passed in at construction, so the presenter can receive that
 * same view through injection.
 */
package com.valnevex.platform.ui.myclass_control_process;

import dagger.Module;
import dagger.Provides;

@Module
public class ControlProcessModule {

    private ControlProcessContract.View mView;

    public ControlProcessModule(ControlProcessContract.View view) {
        mView = view;
    }

    @Provides
    public ControlProcessContract.View provideView() {
        return mView;
    }
}
