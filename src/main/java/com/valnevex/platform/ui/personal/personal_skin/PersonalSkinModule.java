/*
 * Holds the View passed in at construction and returns it wherever a PersonalSkinContract.View is
 * requested, such as the presenter's constructor.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalSkinModule {

    private PersonalSkinContract.View mView;

    public PersonalSkinModule(PersonalSkinContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public PersonalSkinContract.View provide() {
        return mView;
    }
}
