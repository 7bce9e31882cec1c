/*
 * Pairs the report screen's presenter, which fetches the study report and a certificate list, with
 * the view that receives each result through onsetStudyReport and onsetCertList.
 */
package com.valnevex.platform.ui.personal.personal_report;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.personal.CertListJson;
import com.valnevex.platform.bean.personal.StudyReportJson;

public interface ReportContract {
    interface Presenter extends BasePresenter {
        void getStudyReport();

        void getCertList(int type, int learning_id);
    }

    interface View extends BaseView<Presenter> {
        void onsetStudyReport(StudyReportJson studyReportJson);

        void onsetCertList(CertListJson certListJson);
    }
}
