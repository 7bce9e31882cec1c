package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

/**
 * 配音活动课，结束本地合成后的展示界面
 */

public interface DubbingReviewContract {
    interface View extends BaseView<Presenter> {
        public void onUpdateShareInAppInfo(StatusJson statusJson);

        public void onsetSaveDubbingWork(SaveActivityWorkJson saveActivityWorkJson);

        public void onsetShareInfo(ShareInfoJson shareInfoJson);

        void onDeletedActivityWork(DeleteActivityWorkJson deleteI);
    }

    /**
     * Ids and types are passed as plain strings, including the work id used for deletion.
     */
    interface Presenter extends BasePresenter {

        void updateShareInAppInfo(String type, String sourceId,
                                  String resPath);


        /**
         * Takes the activity id and the local path of the composed video.
         */
        void saveActivityWork(String activityId,
                              String filePath);

        /**
         * 获取分享信息
         *
         * @param workType
         * @param workId
         */
        void getShareInfo(String workType, String workId);

        /**
         * 删除活动作品
         *
         * @param workId
         */
        void deleteActivityWork(String workId);
    }
}
