/*
 * Pairs the report screen's two roles: the presenter's getPictureBooksReport fetches the report,
 * and the view receives the result through onGetPictureBooksReport.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksReportJson;

public class StudyReportContract {
    interface View extends BaseView<Presenter> {
        void onGetPictureBooksReport(GetPictureBooksReportJson reportJson);
    }

    interface Presenter extends BasePresenter {
        void getPictureBooksReport();
    }
}
