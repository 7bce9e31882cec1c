/*
 * Dagger module that supplies the view given to its constructor wherever SettingContract.View is
 * injected.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import dagger.Provides;

@dagger.Module
public class SettingModule {

    private SettingContract.View mView;

    public SettingModule(SettingContract.View view) {
        mView = view;
    }

    @Provides
    public SettingContract.View provideView() {
        return mView;
    }
}
