/*
 * MVP contract for the certificate screen: the presenter's getCertificate request is answered
 * through the view's onsetCertificate callback.
 */
package com.valnevex.platform.ui.certificate;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.completion_certificate.CertificateJson;

public interface CompletionCertificateContract {

    interface Presenter extends BasePresenter {

        //获取证书
        void getCertificate();

    }

    interface View extends BaseView<Presenter> {

        //获取证书
        void onsetCertificate(CertificateJson certificateJson);

    }

}
