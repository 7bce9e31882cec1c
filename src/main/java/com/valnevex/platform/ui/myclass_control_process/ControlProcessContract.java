/*
 * Contract between the part lock screen and its presenter. The presenter fetches and saves a
 * room's part lock list, and each server reply comes back through the matching view callback.
 */
package com.valnevex.platform.ui.myclass_control_process;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.study_control.PartLockListJson;

public interface ControlProcessContract {
    interface View extends BaseView<Presenter> {

        void onsetPartLockList(PartLockListJson mPartLockListJson);

        void onsetPartLock(BaseResponse mBaseResponse);

    }

    interface Presenter extends BasePresenter {


        void getPartLockList(String roomId);

        void setPartLock(String roomId, String lockList);
    }
}
