/*
 * Requests go from the presenter and results come back to the view through the matching callback:
 * lesson list to onsetLessonList, appraisal to onAppraise and saving to onSaveAppraise.
 */
package com.valnevex.platform.ui.training.online_teaching;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;

/**
 * Pairs the online teaching presenter with OnLineTeachActivity. Each request has one view callback
 * that receives the server response.
 */
public interface OnLineContract {
    interface Presenter extends BasePresenter {
        void getOnLineLessonList();

        /**
         * The teacher id is handed back in onAppraise, so the view knows which teacher the
         * appraisal belongs to.
         */
        void getLiveBroadcastAppraise(int teacherId, int lbScheduleId);

        void saveAppraise(SaveAppraiseBean saveAppraiseBean);
    }

    interface View extends BaseView<Presenter> {
        void onsetLessonList(OnLineTeachJson onLineTeachJson);

        void onAppraise(int teacherId, LiveBroadcastAppraiseJson liveBroadcastAppraiseJson);

        void onSaveAppraise(StatusJson statusJson);
    }
}
