/*
 * Pairs the certificate screen's presenter, which requests one page of certificates by page number
 * and page size, with its view, which receives the resulting CertListJson.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.personal.CertListJson;

public interface CertificateContract {

    interface Presenter extends BasePresenter {
        /**
         * 获取证书列表
         */
        void getCertList(int page, int per_page);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 获取证书列表
         */
        void onsetCertList(CertListJson certListJson);
    }

}
