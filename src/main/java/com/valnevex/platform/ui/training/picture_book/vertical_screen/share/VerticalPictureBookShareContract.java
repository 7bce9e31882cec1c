/*
 * Pairs the share screen's view and presenter. The presenter starts requests to fetch share info
 * by activity id or to record an in-app share, and the view receives each result through a
 * matching callback.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

public class VerticalPictureBookShareContract {
    interface View extends BaseView<Presenter> {
        void onUpdateShareInAppInfo(StatusJson statusJson);
        void onsetShareInfo(ShareInfoJson shareInfoJson);
    }
    interface Presenter extends BasePresenter {
        void updateShareInAppInfo(String shareType, String businessId, String resPath);
        void getShareInfo(int activityId);
    }
}
