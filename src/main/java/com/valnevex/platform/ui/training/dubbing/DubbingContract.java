/*
 * Defines the two sides of the dubbing screen. The presenter takes requests for lists, file info,
 * zip extraction and deletion, and the view receives list, file-info and deletion results as
 * callbacks. DubbingActivity implements View and holds a DubbingPresenter.
 */
package com.valnevex.platform.ui.training.dubbing;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;

/**
 * 配音的Contract
 */
public interface DubbingContract {
    interface View extends BaseView<DubbingContract.Presenter> {
        void onsetDubbingList(DubbingJson dubbingJson);

        void onsetDubbingWorksList(DubbingWoksJson dubbingWoksJson);

        void onsetActivityList(ActivityListJson activityListJson);

        void onFileInfoReady(String filePath, String json);

        void onDeletedActivityWork(DeleteActivityWorkJson deleteActivityWork);
    }

    interface Presenter extends BasePresenter {

        void getDubbingList();

        void getActivityList(String activityType);

        void getFileInfo(String filePath);

        void uncompressedZIP(String zipPath, String unZipTargetPath);

        void deleteActivityWork(String workId);

        void getWordksLIst();
    }
}
