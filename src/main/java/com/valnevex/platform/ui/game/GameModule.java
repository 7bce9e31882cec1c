/*
 * Supplies the GameContract view given at construction, the game fragment in GameActivity, to the
 * presenter that the component builds.
 */
package com.valnevex.platform.ui.game;

import dagger.Module;
import dagger.Provides;

@Module
public class GameModule {

    private GameContract.View mView;

    public GameModule(GameContract.View view) {
        mView = view;
    }

    @Provides
    public GameContract.View provide() {
        return mView;
    }

}
