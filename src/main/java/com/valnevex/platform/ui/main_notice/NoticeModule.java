package com.valnevex.platform.ui.main_notice;

import dagger.Provides;

/**
 * Supplies the NoticeFragment to the component as the contract view.
 */
@dagger.Module
public class NoticeModule {

    private NoticeContract.View mView;

    public NoticeModule(NoticeContract.View view) {
        mView = view;
    }

    @Provides
    public NoticeContract.View provideView() {
        return mView;
    }
}
