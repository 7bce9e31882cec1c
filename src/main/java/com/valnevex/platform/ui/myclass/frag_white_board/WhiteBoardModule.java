/*
 * Supplies the view given to its constructor to Dagger as the WhiteBoardContract.View dependency,
 * such as the one the presenter's constructor takes.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import dagger.Module;
import dagger.Provides;

@Module
public class WhiteBoardModule {

    private WhiteBoardContract.View mView;

    public WhiteBoardModule(WhiteBoardContract.View view) {
        mView = view;
    }

    @Provides
    public WhiteBoardContract.View provideView() {
        return mView;
    }
}
