/*
 * A Dagger module that hands the View it was constructed with to anything that asks for
 * SignInContract.View.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import dagger.Module;
import dagger.Provides;

@Module
public class SignInModule {

    private SignInContract.View mView;

    public SignInModule(SignInContract.View view) {
        mView = view;
    }

    @Provides
    public SignInContract.View provideView() {
        return mView;
    }
}
