/*
 * Dagger module that hands the view given to its constructor to the graph, so the presenter can
 * receive it.
 */
package com.valnevex.platform.ui.update_share_message;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateMessageModule {
    private UpdateMessageContract.View mView;

    public UpdateMessageModule(UpdateMessageContract.View view) {
        mView = view;
    }

    @Provides
    public UpdateMessageContract.View provideView() {
        return mView;
    }
}
