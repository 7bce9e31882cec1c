package com.valnevex.platform.ui.login;

import dagger.Provides;

/**
 * Supplies LoginActivity to the component as the contract view.
 */
@dagger.Module
public class LoginModule {

    private LoginContract.View mView;

    public LoginModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    public LoginContract.View provideView() {
        return mView;
    }
}
