package com.valnevex.platform.ui.training.audio_video;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.bean.StatusBean;

public interface AudioVideoContract {

    interface View extends BaseView<Presenter> {

        void onsetVideoList(MediaWarehouseListJson videoListBeans);
        void uploadedWatchProcess(StatusBean statusBean);
    }

    interface Presenter extends BasePresenter {

        /**
         * The activity passes set id, 1 or 0 for withWatched, page and page size, in that order.
         */
        void getVideoList(int setId, int withWatched, int page, int perPage);

        /**
         * The reply comes back through View.uploadedWatchProcess.
         */
        void uploadWatchProcess(int mMeidaId);
    }
}
