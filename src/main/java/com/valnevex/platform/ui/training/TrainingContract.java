/*
 * Pairs the two sides of the training screen. The presenter starts the activity-list and
 * feature-flag requests, and the view receives each result through its matching onset callback.
 */
package com.valnevex.platform.ui.training;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.UserExtendFunctionBean;

public interface TrainingContract {
    interface Presenter extends BasePresenter {
        void getActivityList(String activityType);

        void getUserExtendFunction();
    }

    interface View extends BaseView<Presenter> {
        void onsetActivityList(ActivityListJson activityListJson);

        void onsetUserExtendFunction(UserExtendFunctionBean userExtendFunctionBean);
    }
}
