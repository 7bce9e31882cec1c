/*
 * Pairs the view and presenter roles for the homework-detail screen. The presenter loads room work
 * info by work id and reports the result back through onRoomWorkInfoLoaded.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

public interface WorkInfoContract {

      interface View extends BaseView<Presenter>{
           void onRoomWorkInfoLoaded(RoomWorkInfoJson roomWorkInfoJson);
      }

      interface Presenter extends BasePresenter{
          void getRoomWorkInfo(String workId);
      }
}
