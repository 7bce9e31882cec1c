/*
 * Pairs the screen's view and presenter interfaces. The presenter takes requests for an activity
 * list, a like on a ranking entry, unzipping a path into a target path, and reading file info. The
 * view declares callbacks that carry a ranking list, a like status, and a file path with its data.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;

public interface DubbingDisplayContract {
    interface View extends BaseView<Presenter>{
        void onsetActivityList(DubbingRankingJson dubbingRankingJson);

        void onLike(StatusJson json);

        void onFileInfoReady(String filePath, String data);
    }

    interface Presenter extends BasePresenter{
        void getActivityList(String activity);

        void userLike(DubbingRankingJson.RankingBean rankingBean);

        void uncompressedZIP(String path, String targetPath);

        void getFileInfo(String filePath);
    }
}
