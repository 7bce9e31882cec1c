/*
 * Pairs a view and a presenter for the covering screen. The presenter asks for activity work
 * lists, file info, saving and deleting works, share info, lyric files and zip extraction. Every
 * presenter method returns void, so any result has to come back through the View methods, such as
 * onDeletedActivityWork, onSavedActivityWork, setLrcList or getLrcListError.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ActivityWorkListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

import java.util.List;

public interface CoveringContract {
    interface View extends BaseView<Presenter>{

        void onsetMyActivityWorkList(ActivityWorkListJson activityWorkListJson);
        void onFileInfoReady(String destTPath, String jsonData);
        void onDeletedActivityWork(DeleteActivityWorkJson deletedActivityWorkJson);
        void onSavedActivityWork(SaveActivityWorkJson savedActivityWorkJson);

        void onsetShareInfo(ShareInfoJson shareInfoJson);
        void onUpdateShareInAppInfo(StatusJson statusJson);
        void getLrcListError();
        void setLrcList(List<LrcBean> lrcBeanList);
    }
    interface Presenter extends BasePresenter {

        void updateShareInAppInfo(String type,String sourceId,String resPath);
        void getShareInfo(String workType,String musicworkId);
        void getMyActivityWorkList( String mActivityId);
        void getFileInfo( String filePath);
        void deleteActivityWork( String workId);
        /**
         * Ids, addresses and list content are all passed as plain Strings, so the compiler cannot
         * catch arguments given in the wrong order.
         */
        void saveActivityWork( String activityId, String recordAddress, String listContent);


        void getLrcFile(final String lrcURL, final String filePath);
        /**
         * Both arguments are Strings, so swapping them still compiles. Keep zipPath first and
         * filePath second.
         */
        void uncompressedZIP(String zipPath,String filePath);
    }
}
