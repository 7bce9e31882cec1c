/*
 * Pairs presenter requests for a paged AI schedule list, a teacher's live-broadcast appraisal and
 * saving an appraisal with view callbacks that receive each result.
 */
package com.valnevex.platform.ui.training.ai;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;

public interface AILiveClassListContract {
    interface Presenter extends BasePresenter {
        void getAIScheduleList(int page);
        void getLiveBroadcastAppraise (int teacherId, int lbScheduleId);
        void saveAppraise(SaveAppraiseBean saveAppraiseBean);
    }
    interface View extends BaseView<Presenter> {
        void onAIScheduleList(AiScheduleListJson bean);
        /**
         * teacherId comes back next to the response so the view can open the appraisal dialog for
         * the teacher that was asked about.
         */
        void onAppraise(int teacherId, LiveBroadcastAppraiseJson liveBroadcastAppraiseJson);
        void onSaveAppraise(StatusJson statusJson);
    }
}
