/*
 * Pairs the notice screen's view and presenter: the presenter fetches share info for a notice id
 * and delivers it to onGetNoticeShareInfo.
 */
package com.valnevex.platform.ui.main_notice;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ShareInfoJson;

public interface NoticeContract {

    interface View extends BaseView<Presenter> {

        void onGetNoticeShareInfo(ShareInfoJson shareInfo);
    }

    interface Presenter extends BasePresenter {

        void getNoticeShareInfo(String noticeId);
    }
}
