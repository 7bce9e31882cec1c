/*
 * Pairs each presenter request the activity makes with the view callback that delivers its result:
 * getSetList to onSetList, getVideoList to onsetVideoList, getVideoInfo to onsetVideoInfo and
 * uploadWatchProcess to uploadedWatchProcess.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;

public interface BiGTVContract  {

    interface Presenter extends BasePresenter {
        void getSetList();
        /**
         * withWatched is passed as an int flag; the activity sends 1 for true and 0 for false.
         */
        void getVideoList(int setId, int withWatched, int page, int perPage);

        void getVideoInfo(int videoId);

        void uploadWatchProcess(int videoId, int begin, int end);
    }

    interface View extends BaseView<Presenter>{
        void onSetList(SetListJson setListJson);
        /**
         * setId is the set the page was asked for.
         */
        void onsetVideoList(VideoListJson videoListJson, int setId);
        void onsetVideoInfo(VideoInfoJson videoInfoJson);
        void uploadedWatchProcess(BaseResponse baseResponse);
    }
}
