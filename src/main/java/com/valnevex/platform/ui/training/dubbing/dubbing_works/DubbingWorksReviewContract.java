/*
 * Sets out the contract between the dubbing-work review view and its presenter. The presenter
 * offers share, delete, file-info and unzip requests, and the view has callbacks for the share,
 * status, deletion and file-info results.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;

public interface DubbingWorksReviewContract {
   interface View extends BaseView<Presenter>{
         void onsetShareInfo(ShareInfoJson result);
         void onUpdateShareInAppInfo(StatusJson result);
         void onDeletedActivityWork(DeleteActivityWorkJson result);
         void onFileInfoReady(String resHead, String json);
   }
   interface Presenter extends BasePresenter {
      void getShareInfo(String workType , String workId);
      void updateShareInAppInfo(String type , String sourceId , String resPath);
      void deleteActivityWork(String work_id);
      void getFileInfo(String path);
      /**
       * Takes an archive path and a target file path. No view callback in this contract takes its
       * result.
       */
      void uncompressedZIP(String zipPath ,String filePath );

   }
}
