/*
 * Sets the activity's package-visible mPresenter field in one of two ways. An instance pulls a
 * presenter from its Provider on each injectMembers call, while the static injectMPresenter takes
 * a presenter the component has already built.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingDisplayActivity_MembersInjector implements MembersInjector<DubbingDisplayActivity> {

    private final Provider<DubbingDisplayPresenter> mPresenterProvider;

    public DubbingDisplayActivity_MembersInjector(Provider<DubbingDisplayPresenter> mPresenterProvider){
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * 创建管理者
     */
    public static MembersInjector<DubbingDisplayActivity> create(Provider<DubbingDisplayPresenter> mPresenterProvider){
        return new DubbingDisplayActivity_MembersInjector(mPresenterProvider);
        }

    /**
     * 注入成员信息
     */
            @Override
            public void injectMembers(DubbingDisplayActivity activity) {
        injectMPresenter(activity,mPresenterProvider.get());
    }

    /**
     * 注入相关依赖
     */
    public static void injectMPresenter(DubbingDisplayActivity activity, DubbingDisplayPresenter mPresenter){
        // A plain field assignment with no null check, so calling it again replaces the earlier
        // presenter.
        activity.mPresenter = mPresenter;
    }
}
