/*
 * Pairs the screen's view and presenter: each Presenter request, which lists shared apps or
 * deletes or counts one by shareAppId, answers through the matching View callback with the parsed
 * response.
 */
package com.valnevex.platform.ui.update_share_message;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;

public interface UpdateMessageContract {
    interface View extends BaseView<Presenter>{
        void onGetShareInAppListJson(GetShareInAppListJson getShareInAppListJson);
        void onDeleteShareInAppInfo(StatusJson statusJson);
        void onUpdateShareInAppCount(StatusJson statusJson);
    }
    interface Presenter extends BasePresenter{
        void getShareInAppListJson();
        void deleteShareInAppInfo(int shareAppId);
        void updateShareInAppCount(int shareAppId);
    }
}
