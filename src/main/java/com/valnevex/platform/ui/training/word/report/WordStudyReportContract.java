/*
 * Pairs the report view and presenter: the presenter's getWordBookReport requests the report, and
 * the view receives a report object through onGetWordBookReport.
 */
package com.valnevex.platform.ui.training.word.report;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.word.GetWordBookReportJson;

public interface WordStudyReportContract {
    interface View extends BaseView<Presenter> {


        void onGetWordBookReport(GetWordBookReportJson getWordBookReportJson);
    }

    interface Presenter extends BasePresenter {


        void getWordBookReport();
    }
}
